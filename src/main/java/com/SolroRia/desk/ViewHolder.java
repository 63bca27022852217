/*
 * Groups two TextView fields and a CheckBox field, all starting null.
 */
package com.SolroRia.desk;

import android.widget.CheckBox;
import android.widget.TextView;

public  class ViewHolder
{
	public TextView tv = null;
	public CheckBox cb = null;
	public TextView tv1 = null;
}
