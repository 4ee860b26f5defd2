/*
 * Shows a list of furniture styles built from two resource arrays and hands the tapped choice on.
 * The chosen style is posted on the event bus twice, once wrapped in EventFurnStyle and once bare,
 * then FurnitureType opens with the style's id, the type id this screen was given, the style's
 * description as style name, and any carried goods, and this screen closes.
 */
package dev.sunshine.song.shop.ui.page.create;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import dev.sunshine.common.eventbus.EventBusManager;
import dev.sunshine.common.model.Goods;
import dev.sunshine.song.shop.R;
import dev.sunshine.song.shop.data.model.FurnStyle;
import dev.sunshine.song.shop.data.model.GoodsStyle;
import dev.sunshine.song.shop.eventbus.event.EventFurnStyle;
import dev.sunshine.song.shop.ui.adapter.FurnitureStyleAdapter;
import dev.sunshine.song.shop.ui.page.AActivityBase;

import java.util.ArrayList;
import java.util.List;

/**
 * (家具款式页面)
 */
public class FurnitureStyle extends AActivityBase implements
		AdapterView.OnItemClickListener {

	private static final String FURNITURE_STYLE = "furniture_style";
	private static final String FURNITURE_TYPE = "furniture_type";
	public static final String EXTRA_GOODS = "extra_goods";

	@InjectView(R.id.list)
	ListView mListV;

	private FurnitureStyleAdapter mAdapter;
	/**
	 * Static, so one list is shared by all instances; onCreate overwrites it from the intent, with
	 * null when no goods were passed.
	 */
	private static ArrayList<Goods> goods = null;
	// 获取的家具款式id(分类)
	private int furnitureStyleId = 0;
	// 获取的家具类型id(分类)
	private int furnitureTypeId = 0;

	public static void launch(Context context, int furnitureStyle,
			int furnitureTypeId, ArrayList<Goods> goods) {
		Intent intent = new Intent(context, FurnitureStyle.class);
		intent.putExtra(FURNITURE_STYLE, furnitureStyle);
		intent.putExtra(FURNITURE_TYPE, furnitureTypeId);
		// Null goods are left out of the intent, so the receiving getParcelableArrayListExtra
		// returns null.
		if (goods != null) {
			intent.putExtra(EXTRA_GOODS, goods);
		}
		context.startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.furniture_style);
		goods = getIntent().getParcelableArrayListExtra(EXTRA_GOODS);
		furnitureStyleId = getIntent().getIntExtra(FURNITURE_STYLE, 0);
		furnitureTypeId = getIntent().getIntExtra(FURNITURE_TYPE, 0);
		initView();
	}

	private void initView() {
		ButterKnife.inject(this);
		int[] ids = getResources().getIntArray(R.array.furninture_style_id);
		String[] desc = getResources().getStringArray(
				R.array.furninture_style_desc);
		int size = ids.length;
		List<FurnStyle> styles = new ArrayList<FurnStyle>();
		// ids and desc are parallel: entry i of each forms one row, so desc needs at least as many
		// entries as ids.
		for (int i = 0; i < size; i++) {
			FurnStyle style = new FurnStyle(ids[i], desc[i], null);
			styles.add(style);

		}
		mAdapter = new FurnitureStyleAdapter(this);
		mAdapter.setData(styles);
		mListV.setAdapter(mAdapter);
		mListV.setOnItemClickListener(this);

	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		FurnStyle styles = (FurnStyle) mAdapter.getItem(position);
		// 选择了家具款式，把对应分类的产品同步推送
		EventFurnStyle eventFurnStyle = new EventFurnStyle();
		eventFurnStyle.setFurnStyle(styles);
		EventBusManager.post(eventFurnStyle);

		// 推送所选款式
		EventBusManager.post(styles);

		// Carried goods belong to the style id this screen was launched with; choosing another
		// style drops them, so launching with style 3 and tapping style 5 sends no goods.
		if (furnitureStyleId != styles.getId()) {
			goods = null;
		}
		// FurnitureType lists the rows of the style it is given by name, and reads carried goods
		// as the GoodsStyle of this style and type.
		ArrayList<GoodsStyle> goodsStyles = null;
		// Kept goods are wrapped in a single GoodsStyle tagged with the chosen style and the
		// passed type id.
		if (goods != null) {
			GoodsStyle goodsStyle = new GoodsStyle();
			goodsStyle.setStyleId(styles.getId());
			goodsStyle.setTypeId(furnitureTypeId);
			goodsStyle.setGoodsList(goods);
			goodsStyles = new ArrayList<GoodsStyle>();
			goodsStyles.add(goodsStyle);
		}
		FurnitureType.launch2(this, styles.getId(), furnitureTypeId,
				styles.getOrderDesc(), goodsStyles);
		this.finish();
	}

}
