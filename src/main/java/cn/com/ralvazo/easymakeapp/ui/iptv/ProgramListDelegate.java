package cn.com.ralvazo.easymakeapp.ui.iptv;

import cn.com.ralvazo.easymakeapp.iptv.Program;
import cn.com.ralvazo.easymakelibrary.Callback;

import java.util.List;

/**
 * The host of ProgramListFragment: loads the week of programmes and plays the one tapped.
 */
public interface ProgramListDelegate {

    void loadProgramList(Callback<List<UIProgramDate>> callback);

    boolean isCurProgram(Program program);

    /**
     * True when the programme is taken (it becomes the playing one).
     */
    boolean clickProgram(Program program);
}
