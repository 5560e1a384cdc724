// Stand-in for Curios: only what the mod calls, with plain bodies.
package top.theillusivec4.curios.api;

public final class SlotTypeMessage {
    private final String identifier;

    private SlotTypeMessage(String identifier) { this.identifier = identifier; }

    public String getIdentifier() { return identifier; }

    public static class Builder {
        private final String identifier;

        public Builder(String identifier) { this.identifier = identifier; }

        public SlotTypeMessage build() { return new SlotTypeMessage(identifier); }
    }
}
