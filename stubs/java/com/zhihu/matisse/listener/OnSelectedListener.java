// Stand-in for Matisse's OnSelectedListener (com.zhihu.matisse.listener), which the Maven registry
// does not serve: the callback type of SelectionCreator.setOnSelectedListener.
package com.zhihu.matisse.listener;

import android.net.Uri;

import java.util.List;

public interface OnSelectedListener {
    void onSelected(List<Uri> uriList, List<String> pathList);
}
