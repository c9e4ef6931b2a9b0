// Stand-in for xUtils 2 RequestCallBack (obfuscated name com.b.a.e.a.d): onStart a(), onLoading, onSuccess, onFailure.
package com.b.a.e.a;

public abstract class d<T> {

    /** onStart. */
    public void a() {
    }

    /** onLoading. */
    public void a(long total, long current, boolean isUploading) {
    }

    /** onSuccess. */
    public abstract void a(com.b.a.e.e<T> responseInfo);

    /** onFailure. */
    public abstract void a(com.b.a.d.c error, String message);
}
