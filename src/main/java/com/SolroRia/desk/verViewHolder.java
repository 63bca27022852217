/*
 * Holds two TextView references, both public and initially null.
 */
package com.SolroRia.desk;

import android.widget.TextView;

public class verViewHolder
{
	public TextView tv = null;
	public TextView down = null;
}
