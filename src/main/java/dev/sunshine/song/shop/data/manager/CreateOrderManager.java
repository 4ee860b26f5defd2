/*
 * Computes order figures from a list of delivery points: the wood and grass handling fee, a
 * goods-type code and summed goods counts. The constructor starts an asynchronous fetch of the
 * first page, up to 20 entries, of the merchant's favorite drivers. isHasOftenDriver checks
 * whatever list that fetch has stored, so it finds no drivers until the response arrives.
 */
package dev.sunshine.song.shop.data.manager;

import android.content.Context;
import android.text.TextUtils;

import dev.sunshine.common.http.response.ResponseT;
import dev.sunshine.common.model.Address;
import dev.sunshine.common.model.Car;
import dev.sunshine.common.util.PreferenceUtil;
import dev.sunshine.song.shop.data.model.DriverInfo;
import dev.sunshine.song.shop.data.model.ListData;
import dev.sunshine.song.shop.retrofit.ServiceUserImp;

import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class CreateOrderManager {

    private Context mContext = null;
    private List<DriverInfo> commDriver = null;
    /**
     * Read once from preferences when the manager is built and sent with the favorite-driver
     * request.
     */
    private int merParent = PreferenceUtil.getInt("MER_PARENT");

    public CreateOrderManager(Context mContext) {
        this.mContext = mContext;
        getcommondriverlist(0);
    }

    /**
     * 计算杂草和木材费用
     *
     * @param addresses
     * @param points
     * @param car
     * @return
     */
    public double countFeeWood(Address addresses, List<Address> points, Car car) {
        // Each point adds quantity times the combined grass and wood unit fee, for soft and for
        // block goods; for example, soft_num 3 with fees 2 and 1 adds 9. proCount counts the
        // quantities present, and isSignCar marks any quantity whose two fees are both zero or
        // less.
        double wooFee = 0;
        int proCount = 0;
        Boolean isSignCar = false;
        if (points != null && !points.isEmpty()) {
            for (Address address : points) {
                if (address.getSoft_num() > 0) {
                    proCount++;
                    if (address.getGrass_soft_fee() <= 0 && address.getWood_soft_fee() <= 0) {
                        isSignCar = true;
                    } else {
                        wooFee = wooFee + address.getSoft_num() * (address.getGrass_soft_fee() + address.getWood_soft_fee());
                    }
                }

                if (address.getBlock_num() > 0) {
                    proCount++;
                    if (address.getGrass_block_fee() <= 0 && address.getWood_block_fee() <= 0) {
                        isSignCar = true;
                    } else {
                        wooFee = wooFee + address.getBlock_num() * (address.getGrass_block_fee() + address.getWood_block_fee());
                    }
                }
            }
        }

        // A quantity without a positive fee, or no quantities at all, discards the per-point sum
        // and uses the car's flat wood money instead; car is only read here.
        if (isSignCar || proCount == 0) {
            wooFee = car.getWoodmoney();
        }

        return wooFee;
    }

    /**
     * 木材种类
     *
     * @param points
     * @return
     */
    public int getGoodsType(List<Address> points) {
        int softNum = 0;
        int blockNum = 0;
        int othderNum = 0;
        // Codes are 2 when soft and block are both present, 1 for soft only, 0 for block only, 3
        // for only number entries, and 2 again when nothing is present.
        int reGoodsType = 2;
        if (points != null && !points.isEmpty()) {
            for (Address address : points) {
                if (address.getSoft_num() > 0) {
                    softNum++;
                }
                if (address.getBlock_num() > 0) {
                    blockNum++;
                }
                if (!TextUtils.isEmpty(address.getNumber())) {
                    othderNum++;
                }
            }
        }

        if (softNum > 0 && blockNum > 0) {
            reGoodsType = 2;
        } else if (softNum > 0) {
            reGoodsType = 1;
        } else if (blockNum > 0) {
            reGoodsType = 0;
        } else if (othderNum > 0) {
            reGoodsType = 3;
        }

        return reGoodsType;
    }


    /**
     * 木材数量
     *
     * @param points
     * @return
     */
    public int[] getGoodsNum(List<Address> points) {
        int softNum = 0;
        int blockNum = 0;
        int othderNum = 0;
        // Result order is soft total, block total, then other total; the array is filled after the
        // loop.
        int[] proNum = {softNum, blockNum, othderNum};
        try {
            if (points != null && !points.isEmpty()) {
                for (Address address : points) {
                    if (address.getSoft_num() > 0) {
                        softNum += address.getSoft_num();
                    }
                    if (address.getBlock_num() > 0) {
                        blockNum += address.getBlock_num();
                    }
                    // A numeric number text adds its value, so "5" adds 5; text that fails to
                    // parse counts as a single item.
                    if (!TextUtils.isEmpty(address.getNumber())) {
                        try {
                            othderNum += Integer.parseInt(address.getNumber());
                        } catch (Exception e) {
                            e.printStackTrace();
                            othderNum = othderNum + 1;
                        }

                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        proNum[0] = softNum;
        proNum[1] = blockNum;
        proNum[2] = othderNum;


        return proNum;
    }

    /**
     * 是否存在该类型的常用司机
     *
     * @param type
     * @param carType
     * @return
     */
    public Boolean isHasOftenDriver(int type, Car carType) {
        Boolean hasOftenDriver = false;
        // Stays false while the favorite-driver list has not arrived.
        if (commDriver != null) {
            for (DriverInfo info : commDriver) {
                // For type 1, any driver with emptype 1 matches regardless of car; otherwise the
                // driver's emptype must be at least type and its car type at least the requested
                // car's id.
                if (type == 1 && info.getEmptype() == 1) {
                    hasOftenDriver = true;
                    break;
                }
                if (type <= info.getEmptype() && info.getCartype() >= carType.getId()) {
                    hasOftenDriver = true;
                    break;
                }
            }
        }

        return hasOftenDriver;
    }


    /**
     * 常用司机
     *
     * @param page
     */
    private void getcommondriverlist(final int page) {
        ServiceUserImp.favoriteemployeelist(LoginManager.getInst().getUser().getMerchantId(),
                20, page, merParent, new Callback<ResponseT<ListData<DriverInfo>>>() {

                    @Override
                    public void success(ResponseT<ListData<DriverInfo>> objectResponseT, Response response) {
                        // Only a successful response replaces the stored list; failures leave it
                        // as it was.
                        if (objectResponseT.isSucceed()) {
                            commDriver = objectResponseT.getData().getList();
                        }
                    }

                    @Override
                    public void failure(RetrofitError error) {

                    }
                });
    }
}
