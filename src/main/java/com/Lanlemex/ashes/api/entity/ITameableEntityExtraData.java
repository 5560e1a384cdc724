/*
 * Getter and setter contract for a single boolean interest flag.
 */
package com.Lanlemex.ashes.api.entity;

public interface ITameableEntityExtraData {

    boolean isInterested();

    void setIsInterested(boolean is);

}
