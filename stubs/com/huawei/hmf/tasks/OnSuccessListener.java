// Stand-in for HMS Core's OnSuccessListener (not the real SDK): receives a task's result.
package com.huawei.hmf.tasks;

public interface OnSuccessListener<T> {
    void onSuccess(T result);
}
