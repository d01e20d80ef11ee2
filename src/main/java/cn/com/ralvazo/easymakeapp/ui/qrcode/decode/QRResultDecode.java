/*
 * Chain of scanned code strings: decode offers the string to each link in turn until one's
 * decodeMQCode returns true, and destroy releases every link from this one onward.
 */
package cn.com.ralvazo.easymakeapp.ui.qrcode.decode;

public abstract class QRResultDecode {
  QRResultDecode nextDecode;
  
  public void decode(String mqCode) {
    boolean handle = decodeMQCode(mqCode);
    if (!handle && nextDecode != null) { 
      nextDecode.decode(mqCode);
    }
  }
  
  /*了解这个 mqCode 如何解析*/
  protected abstract boolean decodeMQCode(String mqCode);
  protected abstract void release();
  
  /*释放资源*/
  public final void destroy() {
    release();
    if (nextDecode != null) {
      nextDecode.destroy();
    }
  }
  
  /*设置下一个需要处理的 QRResultDecode*/
  public QRResultDecode setNextDecode(QRResultDecode nextDecode) {
    this.nextDecode = nextDecode;
    // Returns the argument, not this, so links can be chained left to right.
    return nextDecode;
  }
  
}
