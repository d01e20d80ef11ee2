/*
 * Generic chain of handlers for requests of type T with an Android Context. handle passes the
 * request down the chain until some _handle returns true and reports whether any link took it.
 * destroy releases each link in order. isHandling is true if any link from here onward reports
 * being busy.
 */
package cn.com.ralvazo.easymakeapp.ui.qrcode.decode;

import android.content.Context;

public abstract class QueueHandler<T> {
  QueueHandler<T> nextHandler;
  public final boolean handle(Context context, T request) {
    boolean handled = _handle(context, request);
    if (!handled && nextHandler != null) {
      handled = nextHandler.handle(context, request);
    }
    return handled;
  }
  
  /**
   * 处理请求
   * @param context 上下文
   * @param input 需要处理的请求
   * @return 是否已经处理，如果处理，则不分发到下一个Handler进行处理
   */
  protected abstract boolean _handle(Context context, T input);
  protected abstract void release();
  
  /**
   * 释放资源
   */
  public final void destroy() {
    release();
    if (nextHandler != null) {
      nextHandler.destroy();
    }
  }
  
  public final QueueHandler<T> setNextHandler(QueueHandler<T> nextHandler) {
    this.nextHandler = nextHandler;
    // Returns the new link so calls can be chained: a.setNextHandler(b).setNextHandler(c) builds
    // a, then b, then c.
    return nextHandler;
  }
  
  /**
   * 是否正在执行任务，只要某个子节点正在执行任务，则返回true
   */
  public final boolean isHandling() {
    if (_isHandling()) {
      return true;
    }
    
    if (nextHandler != null && nextHandler.isHandling()) {
      return true;
    } else {
      return false;
    }
  }
  
  protected boolean _isHandling() {
    return false;
  }
}
