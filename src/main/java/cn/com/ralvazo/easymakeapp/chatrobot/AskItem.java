package cn.com.ralvazo.easymakeapp.chatrobot;

/**
 * The user's question as a chat row (view type 1).
 */
public class AskItem implements BaseHolder.ViewItem<String> {

    private String ask;

    public AskItem(String ask) {
        this.ask = ask;
    }

    @Override
    public String item() {
        return ask;
    }

    @Override
    public void release() {
    }

    @Override
    public int viewType() {
        return 1;
    }
}
