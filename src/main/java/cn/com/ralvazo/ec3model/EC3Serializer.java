/*
 * Converts between Category and the UI channel type: toChannel wraps a Category in an EC3Channel
 * and returns null for null or any other input, while toSerialize unwraps it again.
 */
package cn.com.ralvazo.ec3model;

import cn.com.ralvazo.appmodel.ISerializer;
import cn.com.ralvazo.appmodel.channel.bean.UIChannel;
import cn.com.ralvazo.easymakelibrary.bean.news.Category;
import cn.com.ralvazo.ec3model.channel.bean.EC3Channel;

import java.io.Serializable;

class EC3Serializer implements ISerializer{

    @Override public UIChannel toChannel(Serializable serializable) {
        EC3Channel channel = null;
        if (serializable instanceof Category){
            Category category = (Category) serializable;
            channel = new EC3Channel(category);
        }
        return channel;
    }

    @Override public Serializable toSerialize(UIChannel channel) {
        // A channel that is not an EC3Channel throws ClassCastException.
        return ((EC3Channel)channel).getCategory();
    }
}
