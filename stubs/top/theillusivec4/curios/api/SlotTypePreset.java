// Stand-in for Curios: only what the mod calls, with plain bodies.
package top.theillusivec4.curios.api;

public enum SlotTypePreset {
    HEAD("head"), NECKLACE("necklace"), BACK("back"), BODY("body"), BRACELET("bracelet"), HANDS("hands"), RING("ring"), BELT("belt"), CHARM("charm"), CURIO("curio");

    private final String id;

    SlotTypePreset(String id) { this.id = id; }

    public SlotTypeMessage.Builder getMessageBuilder() { return new SlotTypeMessage.Builder(id); }
}
