/*
 * Tracks which program of one channel is selected and answers current, previous and next queries
 * for the player. A null selected program means live, and setProgram keeps isLive in step with
 * that. The neighbour lookups walk the date-grouped list given to setProgramDateList. They find
 * the target by the selected program's id, or by the live flag when nothing is selected, and
 * return the program beside it.
 */
package cn.com.ralvazo.easymakeapp.iptv.controller;

import android.text.TextUtils;

import cn.com.ralvazo.easymakeapp.iptv.Program;
import cn.com.ralvazo.easymakeapp.iptv.TvChannel;
import cn.com.ralvazo.easymakeapp.ui.iptv.UIProgramDate;

import java.util.Calendar;
import java.util.List;

public class ProgramHolderImpl implements IProgramHolder{
    TvChannel mChannel; // 频道
    Program program; // nullable

    /**
     * Stays true until setProgram is given a non-null program.
     */
    boolean isLive = true;

    @Override
    public TvChannel getChannel() {
        return mChannel;
    }

    @Override
    public Program getCurProgram() {
        // In the live case the current program comes from the date groups, not from the field.
        if (program == null) {
            //当前节目可以通过programDate中的直播标识来获取
            if (programDateList != null) {
                for (UIProgramDate dateProgram : programDateList) {
                    List<Program> programs = dateProgram.getPrograms();
                    if (programs != null) {
                        for (Program program : programs) {
                            if (program.isLive()) {
                                return program;
                            }
                        }
                    }
                }
            }

            //取不到就取默认第一个
            List<Program> list = mChannel.getProgramsList();
            // Returns null when the channel has no program list or the list is empty.
            return list != null && !list.isEmpty() ? list.get(0) : null;
        }
        return program;
    }
    
    @Override
    public Program getLastProgram(boolean isLoop) {
    	if (programDateList == null)  {
    		return null;
    	}
    	
    	if (programDateList != null) {
    		boolean isHitTarget = false;
    		for (int i=programDateList.size()-1;i>=0;i--) {
    			List<Program> programs = programDateList.get(i).getPrograms();
    			if (programs != null) {
    				for (int j=programs.size()-1;j>=0;j--) {
    					Program program = programs.get(j);
    					if (isHitTarget) {
    						return program;
    					}
    					if (this.program == null) {
    						if (program.isLive()) {
    							isHitTarget = true;
    						}
    					} else {
    						if (TextUtils.equals(this.program.getId(), program.getId())) {
    							isHitTarget = true;
    						}
    					}
    				}
    			}
    			if (isHitTarget && isLoop) {
    				return null;
    			}
    		}
    	}
    	
    	return null;
    }
    
    @Override
    public Program getNextProgram(boolean isLoop) {
    	if (programDateList == null)  {
    		return null;
    	}
    	
    	if (programDateList != null) {
    		boolean isHitTarget = false;
    		for (UIProgramDate uiProgramDate : programDateList) {
				List<Program> programs = uiProgramDate.getPrograms();
				if (programs != null) {
					for (Program program : programs) {
						if (isHitTarget) {
							return program;
						}
						
						if (this.program == null) {
							if (program.isLive()) {
								isHitTarget = true;
							}
						} else {
							if (TextUtils.equals(this.program.getId(), program.getId())) {
								isHitTarget = true;
							}
						}
					}
				}
				if (isHitTarget && isLoop) {
    				return null;
    			}
			}
    	}
    	
    	return null;
    }

    @Override
    public boolean isCurProgram(Program tempProgram) {
        // While live, any program whose time flag is 0 at the current time counts as current;
        // otherwise only an id match counts. A null argument is never current.
        if (tempProgram != null) {
            if (program == null) {
                if (tempProgram.getTimeFlag(Calendar.getInstance()) == 0) {
                    return true;
                }
            } else {
                return TextUtils.equals(this.program.getId(), tempProgram.getId());
            }
        }
        return false;
    }

    @Override
    public boolean isLive() {
        return isLive;
    }

    List<UIProgramDate> programDateList;

    public ProgramHolderImpl(TvChannel channel) {
        mChannel = channel;
    }

    public Program getProgram() {
        return program;
    }

    public void setProgram(Program program) {
        this.program = program;
        // Keeps isLive true exactly when no program is selected.
        isLive = program == null;
    }
    
    @Override
    public void setProgramDateList(List<UIProgramDate> list){
    	programDateList = list;
    }
}
