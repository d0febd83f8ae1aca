// Stand-in for HMS Core's OnFailureListener (not the real SDK): receives a task's failure.
package com.huawei.hmf.tasks;

public interface OnFailureListener {
    void onFailure(Exception e);
}
