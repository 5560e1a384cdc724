/*
 * Sends an animation message carrying an animation name, a type string and a boolean value.
 */
package com.Lanlemex.ashes.api.entity;

/**
 * 动画实体接口
 */
public interface IAnimable {
    void sendAnimMessage(String animation, String type, boolean value);
}
