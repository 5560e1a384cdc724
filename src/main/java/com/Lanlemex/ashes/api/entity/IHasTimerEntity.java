package com.Lanlemex.ashes.api.entity;

public interface IHasTimerEntity {
    /**
     * @param timerLeft 剩余CD
     * @return 给入定时器，按{@code 1}计算，最小将为0
     */
    default int numberToZero(int timerLeft) {
        return numberToZero(timerLeft, 1);
    }

    /**
     * @param timerLeft 剩余CD
     * @param minus 每次减少的CD
     * @return 给入定时器，按{@code minus}计算，最小将为0
     */
    default int numberToZero(int timerLeft, int minus) {
        // Zero or negative input is returned unchanged; positive input never drops below 0.
        // Example: 3 minus 5 gives 0.
        if (timerLeft > 0) {
            timerLeft = Math.max(0, timerLeft - minus);
        }
        return timerLeft;
    }
}
