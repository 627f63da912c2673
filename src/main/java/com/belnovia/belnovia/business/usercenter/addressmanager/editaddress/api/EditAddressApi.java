package com.belnovia.belnovia.business.usercenter.addressmanager.editaddress.api;

import com.aldetec.hanwei.common.base.model.BaseBean;
import com.syverio.networklib.entity.GeneralEntity;
import com.belnovia.belnovia.business.usercenter.addressmanager.editaddress.model.EditAddressBean;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * <pre>
 *     desc   :  编辑收货地址接口
 * </pre>
 */
public interface EditAddressApi {

    /**
     * 新增收货地址接口
     *
     * @param params 表单参数
     * @return EditAddressBean
     */
    @POST("/v1_user_address/add")
    Observable<GeneralEntity<EditAddressBean>> addAddress(
            @Body AddressRequestForm params);

    /**
     * 编辑收货地址接口
     *
     * @param params 表单参数
     * @return EditAddressBean
     */
    @POST("/v1_user_address/save")
    Observable<GeneralEntity<EditAddressBean>> saveAddress(
            @Body AddressRequestForm params);

    /**
     * 删除收货地址接口
     *
     * @param params 收货地址信息
     * @return EditAddressBean
     */
    @POST("/v1_user_address/delete")
    Observable<GeneralEntity<EditAddressBean>> deleteAddress(
            @Body DeleteAddressRequestForm params);

    /**
     * 修改收货地址接口
     *
     * @param params 修改后的收货地址
     * @return BaseBean
     */
    @POST("/v1_order_index/editConsignee")
    Observable<GeneralEntity<BaseBean>> editConsignee(
            @Body AddressRequestForm params);

}
