/*
 * Lists the programs named in the server's XML with a tick box per row. onCreate starts a thread
 * that replaces APKList, then the handler on the main thread rebuilds listItem, resets every tick
 * to false and sets a new MyAdapter. A row tap toggles its box and stores the state in
 * MyAdapter.isSelected by position, and the download button opens DownActivity. listItem, APKList
 * and isSelected are static and shared, and index i means the same program in all three; GeXiTest
 * shows DownActivity fetching only the ticked rows.
 */
package com.SolroRia.desk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * G系列:列出服务器上的G系列程序,勾选后由DownActivity下载
 */
public class GeXi extends Activity {

	/**
	 * One map per row with the keys ItemTitle and ItemVersion; row i mirrors APKList entry i.
	 */
	public static ArrayList<HashMap<String, Object>> listItem = new ArrayList<HashMap<String, Object>>();
	public static List<Solroria> APKList = new ArrayList<Solroria>();//服务器上的程序
	/**
	 * Filled outside this class; GeXiTest checks that it holds g3.apk after a download.
	 */
	public static List<String> APKedList = new ArrayList<String>();//已下载的文件名

	private final static int SHOW_LIST = 0;
	private final static int REGISTER_NOT_EXIT_NO_WIFI = 3;
	private ListView mListview;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.maing);
		mListview = (ListView) findViewById(R.id.listView10);
		mListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The holder stored by getView gives the row's CheckBox. Toggling it changes only
				// the view, so the new state is copied into isSelected, which getView reads back
				// whenever the row is redrawn.
				ViewHolder holder = (ViewHolder) view.getTag();
				holder.cb.toggle();//改变勾选状态
				MyAdapter.isSelected.put(position, holder.cb.isChecked());
			}
		});
		findViewById(R.id.but1).setOnClickListener(new View.OnClickListener() {//下载
			public void onClick(View v) {
				startActivity(new Intent(GeXi.this, DownActivity.class));
			}
		});
		// The list is loaded on a worker thread and APKList is replaced whole; the rows are built
		// later on the main thread through the handler.
		new Thread() {
			@Override
			public void run() {
				try {
					APKList = SolroriaXmlHanlder.load(PublicRAM.URLAddr + PublicRAM.XMLName);
					myHandler.sendEmptyMessage(SHOW_LIST);
				} catch (Exception e) {
					e.printStackTrace();
					myHandler.sendEmptyMessage(REGISTER_NOT_EXIT_NO_WIFI);
				}
			}
		}.start();
	}

	private Handler myHandler = new Handler() {
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case SHOW_LIST:
				// Both tables are cleared before refilling, so an earlier load leaves no stale
				// rows or ticks; three XML entries give rows 0 to 2, each unticked.
				listItem.clear();
				MyAdapter.isSelected.clear();
				for (int i = 0; i < APKList.size(); i++) {
					HashMap<String, Object> map = new HashMap<String, Object>();
					map.put("ItemTitle", APKList.get(i).getTitle());
					map.put("ItemVersion", APKList.get(i).getVersion());
					listItem.add(map);
					MyAdapter.isSelected.put(i, false);
				}
				// A fresh adapter is made on every load; it reads the static listItem and
				// isSelected directly.
				mListview.setAdapter(new MyAdapter(GeXi.this));
				break;
			case REGISTER_NOT_EXIT_NO_WIFI:
				Toast.makeText(GeXi.this, "没检测到网络！", Toast.LENGTH_LONG).show();
				break;
			default:
				break;
			}
		};
	};

	public static class MyAdapter extends BaseAdapter {
		/**
		 * Keyed by row position. getView unboxes the stored value, so every position shown needs
		 * an entry; the handler puts one in as false.
		 */
		public static HashMap<Integer, Boolean> isSelected = new HashMap<Integer, Boolean>();//各行是否勾选
		private LayoutInflater mInflater;

		public MyAdapter(Context context) {
			mInflater = LayoutInflater.from(context);
		}

		public int getCount() {
			return listItem.size();
		}

		public Object getItem(int position) {
			return listItem.get(position);
		}

		public long getItemId(int position) {
			return position;
		}

		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			// A row is inflated only when the list has no recycled row to give. A recycled row
			// keeps its ViewHolder in the tag, so only its texts and tick are set below.
			if (convertView == null) {
				convertView = mInflater.inflate(R.layout.list_itemsg, parent, false);
				holder = new ViewHolder();
				holder.tv = (TextView) convertView.findViewById(R.id.item_tv);
				holder.cb = (CheckBox) convertView.findViewById(R.id.item_cb);
				holder.tv1 = (TextView) convertView.findViewById(R.id.item_tv1);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			holder.tv.setText((String) listItem.get(position).get("ItemTitle"));
			holder.tv1.setText((String) listItem.get(position).get("ItemVersion"));
			// The tick is always set again from isSelected, because a recycled view may still show
			// another row's state.
			holder.cb.setChecked(isSelected.get(position));
			return convertView;
		}
	}
}
