/*
 * Supplies one ClassifyPageFragment per entry in the mNormalClassifyList of the ClassifyBean
 * passed in, reading that list on every call, so changes made to the bean in place show up after
 * the pager rebinds. Each page gets its floor id, name, position and useNewData flag as arguments.
 * findFragmentAt looks pages up in the host's child fragment manager.
 */
package com.vivo.website.unit.shop.classify;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.vivo.website.unit.shop.recommend.ClassifyPageFragment;

public class ClassifyFragmentStateAdapter extends FragmentStateAdapter {
    private ClassifyBean classifyBean;
    private FragmentManager fragmentManager;

    public ClassifyFragmentStateAdapter(Fragment fragment, ClassifyBean classifyBean) {
        super(fragment);
        this.classifyBean = classifyBean;
        fragmentManager = fragment.getChildFragmentManager();
    }

    public Fragment findFragmentAt(int position) {
        // FragmentStateAdapter tags each page "f" plus its item id, and getItemId isn't
        // overridden, so the id equals the position. Returns null for pages not created or already
        // destroyed.
        return fragmentManager.findFragmentByTag("f" + getItemId(position));
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        ClassifyFloorItemBean floorBean = classifyBean.mNormalClassifyList.get(position);
        Bundle bundle = new Bundle();
        bundle.putLong("id", floorBean.mFloorId);
        bundle.putString("name", floorBean.mFloorName);
        bundle.putInt("pos", position);
        bundle.putBoolean("useNewData", classifyBean.mUseNewData);
        Fragment fragment = new ClassifyPageFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getItemCount() {
        return classifyBean.mNormalClassifyList.size();
    }
}
