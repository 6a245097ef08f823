package com.jalmetec.taobaoprogect.impl;

/**
 * Called with the new quantity every time it changes.
 */
public interface NumChangedListener {

    /**
     * 这个是数量改变的回调方法
     * @param num 每次改变都需要数量
     */
    void numchanged(int num);
}
