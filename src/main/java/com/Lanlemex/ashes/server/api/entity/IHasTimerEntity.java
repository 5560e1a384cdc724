/*
 * Countdown helper that lowers a timer by a step without passing zero.
 */
package com.Lanlemex.ashes.server.api.entity;

public interface IHasTimerEntity {
    //将数字减1，但不会低于0
    default int numberToZero(int number) {
        return numberToZero(number, 1);
    }

    //将数字减去给定值，但不会低于0
    default int numberToZero(int number, int multiplier) {
        // Zero and negative numbers come back unchanged; e.g. (3,5) gives 0 and (-2,1) stays -2.
        if (number > 0) {
            number = Math.max(0, number - multiplier);
        }
        return number;
    }
}
