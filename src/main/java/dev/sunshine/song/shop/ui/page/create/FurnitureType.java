/*
 * Lists the product categories of one furniture style and opens ActivityGoods for the tapped
 * category. Rows come from the shared SaveInform.productTypes, filtered by the style name in the
 * intent. Chosen goods arrive either as GoodsStyle entries through launch2 or as a plain list
 * through launch; on a tap the entry matching the style and the tapped row is looked up, its goods
 * are passed on, and this screen closes.
 */
package dev.sunshine.song.shop.ui.page.create;

import android.app.Activity;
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
import dev.sunshine.common.util.ViewScoreUtil;
import dev.sunshine.song.shop.R;
import dev.sunshine.song.shop.data.SaveInform;
import dev.sunshine.song.shop.data.model.FurnType;
import dev.sunshine.song.shop.data.model.GoodsStyle;
import dev.sunshine.song.shop.data.model.ProductType;
import dev.sunshine.song.shop.eventbus.event.EventFurnType;
import dev.sunshine.song.shop.ui.adapter.ProductTypeAdapter;
import dev.sunshine.song.shop.ui.page.AActivityBase;
import dev.sunshine.song.shop.ui.page.ActivityGoods;

import java.util.ArrayList;
import java.util.List;

public class FurnitureType extends AActivityBase implements AdapterView.OnItemClickListener {

	public static final String EXTRA_GOODS = "extra_goods";
	private static final String EXTRA_GOODS_LIST = "extra_goods_list";

	@InjectView(R.id.list)
	ListView mListV;

	private ProductTypeAdapter mAdapter;
	private ArrayList<Goods> mGoods = null;
	/**
	 * Static, so all instances share it; onCreate replaces it from the intent each time, with null
	 * when launch was used.
	 */
	private static List<GoodsStyle> goodsStyles = null;
	// 获取的家具款式id(分类)
	private int furnitureStyleId = 0;
	// 获取的家具类型id(分类)
	private int furnitureTypeId = 0;

	private static final String STYLE__NAME = "style_name";
	private String styleName = "";
	private List<ProductType> proList = new ArrayList<ProductType>();

	public static final String EXTRA_RESULT = "extra_result";
	private static final int REQUEST_CODE_GOODS = 1;

	private static final String FURNITURE_STYLE = "furniture_style";
	private static final String FURNITURE_TYPE = "furniture_type";

	/**
	 * Goods travel as GoodsStyle entries under EXTRA_GOODS, together with the style name that
	 * filters the rows.
	 */
	public static void launch2(Context context, int furnitureStyle,
			int furnitureTypeId, String styleName, ArrayList<GoodsStyle> goods) {
		Intent intent = new Intent(context, FurnitureType.class);
		intent.putExtra(FURNITURE_STYLE, furnitureStyle);
		intent.putExtra(FURNITURE_TYPE, furnitureTypeId);
		intent.putExtra(STYLE__NAME, styleName);
		if (goods != null) {
			intent.putExtra(EXTRA_GOODS, goods);
		}
		context.startActivity(intent);
	}

	/**
	 * Carries a plain goods list under EXTRA_GOODS_LIST and no style name, so styleName is null
	 * and the category list stays empty.
	 */
	public static void launch(Context context, int furnitureStyle,
			int furnitureTypeId, ArrayList<Goods> goods) {
		Intent intent = new Intent(context, FurnitureType.class);
		intent.putExtra(FURNITURE_STYLE, furnitureStyle);
		intent.putExtra(FURNITURE_TYPE, furnitureTypeId);
		if (goods != null) {
			intent.putExtra(EXTRA_GOODS_LIST, goods);
		}
		context.startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.furniture_style);
		// Any exception while reading extras is only printed; fields read before it keep their
		// values and initView still runs.
		try {
			furnitureStyleId = getIntent().getIntExtra(FURNITURE_STYLE, 0);
			furnitureTypeId = getIntent().getIntExtra(FURNITURE_TYPE, 0);
			styleName = getIntent().getStringExtra(STYLE__NAME);
			goodsStyles = getIntent().getParcelableArrayListExtra(EXTRA_GOODS);
			mGoods = getIntent().getParcelableArrayListExtra(EXTRA_GOODS_LIST);
		} catch (Exception e) {
			e.printStackTrace();
		}
		initView();
	}

	private void initView() {
		ButterKnife.inject(this);
		int[] ids = getResources().getIntArray(R.array.furninture_type_id);
		String[] desc = getResources().getStringArray(
				R.array.furninture_type_desc);
		int size = ids.length;
		List<FurnType> types = new ArrayList<FurnType>();
		for (int i = 0; i < size; i++) {
			FurnType type = new FurnType(ids[i], desc[i], null);
			types.add(type);
		}
		//设置产品目录
		setProduceType();
	}
	
	/**
	 * 设置产品目录
	 */
	private void setProduceType() {
		try {
			getProduceList();
			mAdapter = new ProductTypeAdapter(this);
			mAdapter.setData(proList);
			mListV.setAdapter(mAdapter);
			ViewScoreUtil.setListViewHeightBasedOnChildren(mListV);
			mListV.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> adapterView, View view,
						int postion, long l) {
					ProductType styles = (ProductType) mAdapter
							.getItem(postion);
					EventFurnType eventFurnType = new EventFurnType();
					// The row position, not an id, is matched against each type id and the last
					// match wins; with furnitureStyleId 5 and an entry of style 5, type 2, tapping
					// row 2 picks its goods, while row 0 keeps whatever mGoods held.
					if (goodsStyles != null) {
						for (GoodsStyle goodsStyle : goodsStyles) {
							if (goodsStyle.getTypeId() == postion
									&& goodsStyle.getStyleId() == furnitureStyleId) {
								mGoods = goodsStyle.getGoodsList();
							}
						}
					} else {
						mGoods = null;
					}
					// The row's pro_style holds the source category, so ActivityGoods gets the
					// category, with the row position as type id.
					ActivityGoods.launch2(FurnitureType.this, furnitureStyleId,
							postion, styleName, styles.getPro_style(), mGoods);
					FurnitureType.this.finish();
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
		}

	}
	
	/**
	 * Appends one row per product type whose pro_style equals styleName, copying its pro_category
	 * into the row's pro_style; a null styleName adds nothing, and rows pile up if this runs
	 * twice.
	 */
	private void getProduceList() {
		for (ProductType productType : SaveInform.productTypes) {
			ProductType temType = new ProductType();
			if (styleName != null && styleName.equals(productType.getPro_style())) {
				temType.setPro_style(productType.getPro_category());
				temType.setPro_conent("");
				proList.add(temType);
			}
		}
	}

	/**
	 * Posts an EventFurnType for the tapped type and matches goods by the type's id instead of the
	 * row position, then opens ActivityGoods the same way.
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		FurnType styles = (FurnType) mAdapter.getItem(position);
		EventFurnType eventFurnType = new EventFurnType();
		eventFurnType.setFurnType(styles);
		EventBusManager.post(eventFurnType);
		if (goodsStyles != null) {
			for (GoodsStyle goodsStyle : goodsStyles) {
				if (goodsStyle.getTypeId() == styles.getId()
						&& goodsStyle.getStyleId() == furnitureStyleId) {
					mGoods = goodsStyle.getGoodsList();
				}
			}
		} else {
			mGoods = null;
		}
		ActivityGoods.launch2(this, furnitureStyleId, styles.getId(), styleName,
				styles.getOrderDesc(), mGoods);
		this.finish();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Only a successful result for the goods request replaces mGoods, which becomes null if
		// the result carries no list.
		if (resultCode == Activity.RESULT_OK) {
			switch (requestCode) {
			case REQUEST_CODE_GOODS:
				mGoods = data.getParcelableArrayListExtra(EXTRA_RESULT);
				if (mGoods != null) {
					// Builds a comma-separated summary of goods with a positive count, so chair 2
					// and table 0 give "chair:2".
					StringBuilder sb = new StringBuilder();
					for (Goods goods : mGoods) {
						if (goods.getNumber() > 0) {
							if (sb.length() > 0)
								sb.append(",");
							sb.append(goods.getName()).append(":")
									.append(goods.getNumber());
						}
					}
				}
				break;
			}
		}
	}

}
