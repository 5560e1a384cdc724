/*
 * Lets a tameable entity store and report an interested flag.
 */
package com.Lanlemex.ashes.server.api.entity;

public interface ITameableEntityExtraData {
    boolean isInterested();
    void setIsInterested(boolean interested);
}
