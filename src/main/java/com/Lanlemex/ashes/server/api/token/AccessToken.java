package com.Lanlemex.ashes.server.api.token;

import java.security.SecureRandom;
import java.util.Arrays;

/**
 * 访问令牌 </br>
 * 在当前线程持有令牌期间 {@link #isValid()} 返回 true
 */
public final class AccessToken {

    /**
     * One random value per class load, shared by every thread.
     */
    private static final byte[] TOKEN = new SecureRandom().generateSeed(128);
    private static final ThreadLocal<byte[]> HOLDER = new ThreadLocal<>();

    private AccessToken() {
    }

    /**
     * 启用令牌，执行完毕后移除
     *
     * @param guardedAction 被保护的代码
     */
    public static void grant(Runnable guardedAction) {
        // Removed in finally, so the token never outlives the action, even if it throws.
        byte[] previous = HOLDER.get();
        HOLDER.set(TOKEN);
        try {
            guardedAction.run();
        } finally {
            // A nested grant restores the state an outer holder on the same thread had.
            if (previous == null) {
                HOLDER.remove();
            } else {
                HOLDER.set(previous);
            }
        }
    }

    /**
     * 进入受保护区域
     */
    public static void enter() {
        // Must be paired with exit on the same thread. grant is the exception-proof form.
        HOLDER.set(TOKEN);
    }

    /**
     * 离开受保护区域
     */
    public static void exit() {
        HOLDER.remove();
    }

    /**
     * 检查令牌，决定你是否能使用这个token
     *
     * @return 是否能使用
     */
    public static boolean isValid() {
        byte[] held = HOLDER.get();
        return held != null && Arrays.equals(held, TOKEN);
    }
}
