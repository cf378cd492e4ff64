/*
 * Lazily created instance shared by the whole process; the class has no fields or operations other
 * than getInstance.
 */
package com.yc.gloryfitpro.utils.gptapi;

/**
 * ChatGPT 接口
 */
public class GptApiUtils {
    private static GptApiUtils instance;

    public static synchronized GptApiUtils getInstance() {
        if (instance == null) {
            instance = new GptApiUtils();
        }
        return instance;
    }
}
