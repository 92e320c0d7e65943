// Stand-in for Luban's (top.zibin.luban) OnCompressListener (not served here).
package top.zibin.luban;

import java.io.File;

/** Told when a compression starts, and the result file or the failure. */
public interface OnCompressListener {
    void onStart();

    void onSuccess(File file);

    void onError(Throwable e);
}
