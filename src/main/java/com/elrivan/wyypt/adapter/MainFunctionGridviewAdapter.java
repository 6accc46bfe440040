/*
 * Builds a grid of main-screen function tiles from an array of labels and a parallel array of
 * drawable resource ids. Each call inflates a new tile, fills in the label and icon for that
 * position and tags the view with the label.
 */
package com.elrivan.wyypt.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.elrivan.app.R;

/**
 * @Description:主页功能适配器
 */
public class MainFunctionGridviewAdapter extends BaseAdapter {
    /**
     * function_ic must be at least as long as functions_tv, since the count comes from the labels
     * and each icon is read at the same index.
     */
    public MainFunctionGridviewAdapter(String[] functions_tv, int[] function_ic, Context context) {
        super();
        this.functions_tv = functions_tv;
        this.function_ic = function_ic;
        this.context = context;
        mInflater = LayoutInflater.from(context);
    }

    String[] functions_tv;
    int[] function_ic;
    protected Context context;
    protected LayoutInflater mInflater;

    @Override
    public int getCount() {
        return functions_tv.length;
    }

    @Override
    public Object getItem(int position) {
        return functions_tv[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        convertView = mInflater.inflate(R.layout.item_grid_main_right, null);//加载item布局文件
        TextView name = (TextView) convertView.findViewById(R.id.tv_main_right_function);
        name.setText(functions_tv[position]);
        ImageView ic = (ImageView) convertView.findViewById(R.id.img_main_right_function);
        ic.setImageResource(function_ic[position]);
        // Code that holds only the tile view can read back its label through getTag().
        convertView.setTag(functions_tv[position]);
        return convertView;
    }

}
