/*
 * Switches which fragment a container shows, keeping fragments alive by detaching them instead of
 * removing them. Each position gets the tag tagPre plus the position. The first request for a
 * position adds the given fragment under that tag, and later requests reattach the existing
 * fragment. Every other fragment whose tag starts with tagPre is detached in the same transaction.
 * The class-based overloads create the fragment first, and the two convenience overloads use the
 * host activity's simple class name as tagPre. removeFragment removes fragments of one class
 * outright.
 */
package cn.com.ralvazo.widget.tools;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import java.util.List;

public class ChangeFragmentStateAdapter
{
    private final String CUR_FRAGMENT_POSITION = "curFragmentPosition";

    /**
     * 普通 fragment 切换
     * @param containerId fragment 容器布局 id
     * @param fragment Fragment
     * @param fragmentManager FragmentManager
     * @return Fragment 如果该位置的Fragment已经加载过，那么返回的是已加载的实例
     */
    public Fragment changeFragment(int position, int containerId, Fragment
        fragment, FragmentManager fragmentManager, String tagPre, Bundle
        savedInstanceState)
    {
        // One transaction carries the add or attach together with all of the detaches. Example
        // tag: tagPre MainActivity and position 2 give MainActivity2.
        FragmentTransaction ft = fragmentManager.beginTransaction();
        //根据位置position，生成标识指定的fragment
        String position_tag = tagPre + position;
        //查找指定fragment（通过position标识）是否已经被加载
        Fragment fragment_new = fragmentManager.findFragmentByTag
            (position_tag);
        //说明fragment没有被add
        if (fragment_new == null)
        {
            //为fragment准备参数
            if (savedInstanceState != null)
                fragment.setArguments(savedInstanceState);
            else //如果没有指定fragment参数，则构建position参数（未设置给fragment）
            {
                Bundle bundle = new Bundle();
                bundle.putInt(CUR_FRAGMENT_POSITION, position);
            }
            //该fragment，以position为标识加载fragment，对应该页的应用位置
            ft.add(containerId, fragment, position_tag);
        } else
        {
            //该fragment，说明已经被加载
            fragment = fragment_new;
            // 此处之前，别的fragment已经detach，此处是只是attach当前fragment
            ft.attach(fragment_new);
        }
        //遍历所有被add的fragment，除了当前被选中的，都被detach
        //如果已经被detach了，再次执行detach无效，所以不需要做判空处理
        List<Fragment> fragments = fragmentManager.getFragments();
        // Comparison is by identity against the chosen fragment, which is the already-added
        // instance when one exists, so the fragment being shown is never detached. Because
        // matching is by prefix alone, any fragment whose tag begins with tagPre is detached too.
        if (fragments != null)
            for (Fragment fg : fragments)
            {
                //该fragment不能为空、不能是和当前显示的fragment一样
                if (fg != null && fg != fragment)
                    //如果该fragment是通过该方法添加的（以标识为开始），则设置为detach
                    if (fg.getTag() != null && fg.getTag().startsWith(tagPre))
                        ft.detach(fg);
            }
        //提交事务
        ft.commitAllowingStateLoss();
        // Runs the committed transaction immediately, so the returned fragment is already added or
        // attached when the method returns. commitAllowingStateLoss lets the switch happen after
        // state is saved, but that change is not kept if the state is restored.
        fragmentManager.executePendingTransactions();
        return fragment;
    }


    /**
     * 普通 fragment 切换
     *  @param containerId fragment 容器布局 id
     * @param fragmentClass fragmentClass
     * @param fragmentManager FragmentManager
     * @return Fragment 如果该位置的Fragment已经加载过，那么返回的是已加载的实例
     */
    public Fragment changeFragment(int position, int containerId,
                                   Class<? extends Fragment> fragmentClass, FragmentManager fragmentManager, String tagPre, Bundle savedInstanceState) {
        try {
            // Needs an accessible no-argument constructor. A new instance is created on every
            // call, and it is dropped in favor of the existing one when the tag is already
            // present. On failure the stack trace is printed and null is returned.
            Fragment fragment = fragmentClass.newInstance();
            return changeFragment(position, containerId, fragment,
                    fragmentManager,tagPre,savedInstanceState);
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        return null;
    }

    public void changeFragment(int position, int containerId, Class<?
        extends Fragment> fragmentClass, Fragment fragment, Bundle savedInstanceState)
    {
        // Uses the host fragment's child fragment manager, with its activity's simple class name
        // as the tag prefix. The host must be attached, because getActivity is dereferenced.
        changeFragment(position, containerId, fragmentClass, fragment
            .getChildFragmentManager(), fragment.getActivity().getClass()
            .getSimpleName(),savedInstanceState);
    }

    public void changeFragment(int position, int containerId, Class<?
        extends Fragment> fragmentClass, FragmentActivity activity, Bundle savedInstanceState)
    {
        // Activity variant: uses the support fragment manager, with the activity's simple class
        // name as the prefix.
        changeFragment(position, containerId, fragmentClass, activity
            .getSupportFragmentManager(), activity.getClass().getSimpleName(),savedInstanceState);
    }

    public void removeFragment(Class<? extends Fragment> fragmentClass,FragmentActivity activity) {
        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        List<Fragment> fragments = fragmentManager.getFragments();
        FragmentTransaction ft = fragmentManager.beginTransaction();
        for (Fragment fragment : fragments) {
            // Matches the exact class only, so subclasses of fragmentClass are not removed.
            if (fragment.getClass() == fragmentClass) {
                ft.remove(fragment);
            }
        }
        ft.commitAllowingStateLoss();
        // Executes the removal immediately instead of waiting for the next frame.
        fragmentManager.executePendingTransactions();
    }
}
