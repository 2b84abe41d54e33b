/*
 * Holds the fragments for a FragmentPagerAdapter in its own list. The constructor copies the given
 * list into that list, and add, addAll and both remove methods change it and then call
 * notifyDataSetChanged so the pager updates its page count.
 */
package com.lanlatra.ezlabel.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.library.base.frame.FrameFragment;

import java.util.ArrayList;
import java.util.List;

public class FragmentAdapter<T extends FrameFragment> extends FragmentPagerAdapter {

    /**
     * Owned by this adapter; the constructor and addAll copy elements in rather than keeping the
     * caller's list.
     */
    private List<T> list=new ArrayList<>();

    public FragmentAdapter(FragmentManager fragmentManager) {
        super(fragmentManager);
    }

    public FragmentAdapter(FragmentManager fragmentManager, List<T> list) {
        super(fragmentManager);
        this.list.addAll(list);
    }

    @Override
    public Fragment getItem(int position) {
        return null;
    }
    
    @Override
    public int getCount() {
        return list==null?0:list.size();
    }
    
    public void addAll(List<T> list){
        this.list.addAll(list);
        notifyDataSetChanged();
    }
    
    public void add(T item){
        list.add(item);
        notifyDataSetChanged();
    }
    
    public void remove(int index){
        list.remove(index);
        notifyDataSetChanged();
    }
    
    /**
     * Removes the first element equal to the given fragment; if it is not in the list, nothing
     * changes, but a notification is still sent.
     */
    public void remove(Fragment fragment){
        list.remove(fragment);
        notifyDataSetChanged();
    }
}
