// Stand-in for Matisse's OnCheckedListener (com.zhihu.matisse.listener), which the Maven registry
// does not serve: the callback type of SelectionCreator.setOnCheckedListener.
package com.zhihu.matisse.listener;

public interface OnCheckedListener {
    void onCheck(boolean isChecked);
}
