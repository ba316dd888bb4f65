/*
 * Closes any number of resources, skipping nulls and swallowing each close exception so that later
 * resources still get closed.
 */
package cn.net.belmerix.util;

import java.io.Closeable;

/**
 * @description io关闭时工具
 */
public class IOCloseUtils {
    public static void close(Closeable... closes) {
        for (Closeable temp : closes) {
            if (temp != null) {
                try {
                    temp.close();
                } catch (Exception e) {

                }
            }
        }
    }

    /**
     * Same loop as close, but the argument type is a generic Closeable subtype.
     */
    public static <T extends Closeable> void closeAll(T... closes) {
        for (Closeable temp : closes) {
            if (temp != null) {
                try {
                    temp.close();
                } catch (Exception e) {

                }
            }
        }
    }
}
