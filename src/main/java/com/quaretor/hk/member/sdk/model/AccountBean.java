/*
 * Serializable holder for a member account record. Every field has a getter and a setter that only
 * read or write it, with no checks or conversions. Primitive fields start at 0 or false and object
 * fields start at null, so an unset value can't be told apart from an explicit zero, false or null
 * sent by a producer.
 */
package com.quaretor.hk.member.sdk.model;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java derives one from the class shape. Adding, removing or
 * retyping any field makes copies serialized before the change fail to deserialize.
 */
public class AccountBean implements Serializable {
    /**
     * An int, so it reads 0 until set. The status values are not checked here.
     */
    private int identityStatus;
    private String accessToken;
    private String agreementId;
    /**
     * The date fields are kept as raw long numbers and the bean does no conversion, so their unit
     * is whatever the producer used.
     */
    private long birthday;
    private String businessNo;
    private String channelCode;
    private String codeType;
    private long creationDate;
    /**
     * A primitive boolean, so false covers both "not set" and an explicit false. Its getter is
     * isIsfirstReg, so accessor-based tools see a property named isfirstReg.
     */
    private boolean isfirstReg;
    private String customerId;
    private String deviceId;
    private String doctorType;
    private String ecToken;
    private String employeeNo;
    /**
     * An int with no range check, so any value the producer supplies is stored as is.
     */
    private int extType;
    /**
     * The getter is isHasHMO1, so accessor-based tools name the property hasHMO1, matching the
     * field.
     */
    private boolean hasHMO1;
    private String headImg;
    private String identityImage;
    private String identityNumber;
    private String inviteDoctorId;
    /**
     * Stored as a String even though the name reads like a yes/no flag. Callers compare it as text
     * and must allow null.
     */
    private String isSaveMobile;
    /**
     * An int rather than a boolean, so it reads 0 until set. Any other number is stored unchecked.
     */
    private int isWeChatAppletFavorite;
    private String language;
    private long lastUpdatedDate;
    private String loginId;
    private String maritalStatus;
    private String marketConfigId;
    private String mechanismCode;
    private String mechanismId;
    private String miniLoginRequest;
    private String mobile;
    private String mobileZone;
    private String openId;
    private String originRequest;
    /**
     * Not transient, so the value is written into any Java serialization of the bean together with
     * the other fields.
     */
    private String password;
    private long passwordEffectiveSinceDate;
    private String regType;
    /**
     * Also not transient, so it is serialized together with the rest of the bean.
     */
    private String smsCode;
    private String smsPlatform;
    private String type;
    private String userAccount;
    private String userId;
    private String userName;
    private String validFlag;
    private String gender;
    /**
     * The age is a String, held separately from the long birthday, and nothing here keeps the two
     * consistent.
     */
    private String age;
    /**
     * The field keeps the is prefix, but its accessors are isLatePackageId and setLatePackageId.
     * Accessor-based tools therefore name the property latePackageId, while field-based tools use
     * isLatePackageId.
     */
    private boolean isLatePackageId;
    private String faceRecognition;
    private String inviteDoctorTel;
    private long passwordResetByAdminDate;
    private String electronicSign;
    /**
     * An int, so it reads 0 until set, the same as identityStatus.
     */
    private int identityType;
    private String aioMachineId;
    /**
     * A String, unlike the boolean isfirstReg, so callers test it as text and must allow null.
     */
    private String isfirstAioReg;
    private String patientId;
    private String patientPackageId;

    /**
     * Nested objects are held by reference. ThirdAuthModel and LocationBean must be Serializable
     * for this bean to serialize while they are set, otherwise Java throws
     * NotSerializableException.
     */
    private ThirdAuthModel thirdAuthModel;
    private LocationBean location;
    private String doctorStatus;
    private String channel;
    /**
     * clientType and isParent are ints that read 0 until set, and their values are not checked.
     */
    private int clientType;
    private int isParent;
    private String unionId;
    private String currentLanguage;

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public String getAgreementId() {
        return agreementId;
    }

    public void setAgreementId(String agreementId) {
        this.agreementId = agreementId;
    }

    public long getBirthday() {
        return birthday;
    }

    public void setBirthday(long birthday) {
        this.birthday = birthday;
    }

    public String getBusinessNo() {
        return businessNo;
    }

    public void setBusinessNo(String businessNo) {
        this.businessNo = businessNo;
    }

    public String getChannelCode() {
        return channelCode;
    }

    public void setChannelCode(String channelCode) {
        this.channelCode = channelCode;
    }

    public String getCodeType() {
        return codeType;
    }

    public void setCodeType(String codeType) {
        this.codeType = codeType;
    }

    public long getCreationDate() {
        return creationDate;
    }

    public void setCreationDate(long creationDate) {
        this.creationDate = creationDate;
    }

    public boolean isIsfirstReg() {
        return isfirstReg;
    }

    public void setIsfirstReg(boolean isfirstReg) {
        this.isfirstReg = isfirstReg;
    }

    public String getCustomerId() {
        return customerId;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getDoctorType() {
        return doctorType;
    }

    public void setDoctorType(String doctorType) {
        this.doctorType = doctorType;
    }

    public String getEcToken() {
        return ecToken;
    }

    public void setEcToken(String ecToken) {
        this.ecToken = ecToken;
    }

    public String getEmployeeNo() {
        return employeeNo;
    }

    public void setEmployeeNo(String employeeNo) {
        this.employeeNo = employeeNo;
    }

    public int getExtType() {
        return extType;
    }

    public void setExtType(int extType) {
        this.extType = extType;
    }

    public boolean isHasHMO1() {
        return hasHMO1;
    }

    public void setHasHMO1(boolean hasHMO1) {
        this.hasHMO1 = hasHMO1;
    }

    public String getHeadImg() {
        return headImg;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }

    public String getIdentityImage() {
        return identityImage;
    }

    public void setIdentityImage(String identityImage) {
        this.identityImage = identityImage;
    }

    public String getIdentityNumber() {
        return identityNumber;
    }

    public void setIdentityNumber(String identityNumber) {
        this.identityNumber = identityNumber;
    }

    public String getInviteDoctorId() {
        return inviteDoctorId;
    }

    public void setInviteDoctorId(String inviteDoctorId) {
        this.inviteDoctorId = inviteDoctorId;
    }

    public String getIsSaveMobile() {
        return isSaveMobile;
    }

    public void setIsSaveMobile(String isSaveMobile) {
        this.isSaveMobile = isSaveMobile;
    }

    public int getIsWeChatAppletFavorite() {
        return isWeChatAppletFavorite;
    }

    public void setIsWeChatAppletFavorite(int isWeChatAppletFavorite) {
        this.isWeChatAppletFavorite = isWeChatAppletFavorite;
    }

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public long getLastUpdatedDate() {
        return lastUpdatedDate;
    }

    public void setLastUpdatedDate(long lastUpdatedDate) {
        this.lastUpdatedDate = lastUpdatedDate;
    }

    public String getLoginId() {
        return loginId;
    }

    public void setLoginId(String loginId) {
        this.loginId = loginId;
    }

    public String getMaritalStatus() {
        return maritalStatus;
    }

    public void setMaritalStatus(String maritalStatus) {
        this.maritalStatus = maritalStatus;
    }

    public String getMarketConfigId() {
        return marketConfigId;
    }

    public void setMarketConfigId(String marketConfigId) {
        this.marketConfigId = marketConfigId;
    }

    public String getMechanismCode() {
        return mechanismCode;
    }

    public void setMechanismCode(String mechanismCode) {
        this.mechanismCode = mechanismCode;
    }

    public String getMechanismId() {
        return mechanismId;
    }

    public void setMechanismId(String mechanismId) {
        this.mechanismId = mechanismId;
    }

    public String getMiniLoginRequest() {
        return miniLoginRequest;
    }

    public void setMiniLoginRequest(String miniLoginRequest) {
        this.miniLoginRequest = miniLoginRequest;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getMobileZone() {
        return mobileZone;
    }

    public void setMobileZone(String mobileZone) {
        this.mobileZone = mobileZone;
    }

    public String getOpenId() {
        return openId;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public String getOriginRequest() {
        return originRequest;
    }

    public void setOriginRequest(String originRequest) {
        this.originRequest = originRequest;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public long getPasswordEffectiveSinceDate() {
        return passwordEffectiveSinceDate;
    }

    public void setPasswordEffectiveSinceDate(long passwordEffectiveSinceDate) {
        this.passwordEffectiveSinceDate = passwordEffectiveSinceDate;
    }

    public String getRegType() {
        return regType;
    }

    public void setRegType(String regType) {
        this.regType = regType;
    }

    public String getSmsCode() {
        return smsCode;
    }

    public void setSmsCode(String smsCode) {
        this.smsCode = smsCode;
    }

    public String getSmsPlatform() {
        return smsPlatform;
    }

    public void setSmsPlatform(String smsPlatform) {
        this.smsPlatform = smsPlatform;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getUserAccount() {
        return userAccount;
    }

    public void setUserAccount(String userAccount) {
        this.userAccount = userAccount;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getValidFlag() {
        return validFlag;
    }

    public void setValidFlag(String validFlag) {
        this.validFlag = validFlag;
    }

    public int getIdentityStatus() {
        return identityStatus;
    }

    /**
     * The parameter name differs from the field name. The value is stored unchanged.
     */
    public void setIdentityStatus(int indentityStatus) {
        this.identityStatus = indentityStatus;
    }

    /**
     * Returns the stored reference, not a copy, so changes made through it affect this bean. The
     * same holds for getLocation.
     */
    public ThirdAuthModel getThirdAuthModel() {
        return thirdAuthModel;
    }

    /**
     * Accepts null, which leaves nothing nested to serialize.
     */
    public void setThirdAuthModel(ThirdAuthModel thirdAuthModel) {
        this.thirdAuthModel = thirdAuthModel;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getAge() {
        return age;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public LocationBean getLocation() {
        return location;
    }

    public void setLocation(LocationBean location) {
        this.location = location;
    }

    public String getDoctorStatus() {
        return doctorStatus;
    }

    public void setDoctorStatus(String doctorStatus) {
        this.doctorStatus = doctorStatus;
    }

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public boolean isLatePackageId() {
        return isLatePackageId;
    }

    /**
     * Assigns without this, which works because the parameter name differs from the field name.
     */
    public void setLatePackageId(boolean latePackageId) {
        isLatePackageId = latePackageId;
    }

    public String getFaceRecognition() {
        return faceRecognition;
    }

    public void setFaceRecognition(String faceRecognition) {
        this.faceRecognition = faceRecognition;
    }

    public String getInviteDoctorTel() {
        return inviteDoctorTel;
    }

    public void setInviteDoctorTel(String inviteDoctorTel) {
        this.inviteDoctorTel = inviteDoctorTel;
    }

    public int getClientType() {
        return clientType;
    }

    public void setClientType(int clientType) {
        this.clientType = clientType;
    }

    public long getPasswordResetByAdminDate() {
        return passwordResetByAdminDate;
    }

    public void setPasswordResetByAdminDate(long passwordResetByAdminDate) {
        this.passwordResetByAdminDate = passwordResetByAdminDate;
    }

    public String getElectronicSign() {
        return electronicSign;
    }

    public void setElectronicSign(String electronicSign) {
        this.electronicSign = electronicSign;
    }

    public int getIdentityType() {
        return identityType;
    }

    public void setIdentityType(int identityType) {
        this.identityType = identityType;
    }

    public String getAioMachineId() {
        return aioMachineId;
    }

    public void setAioMachineId(String aioMachineId) {
        this.aioMachineId = aioMachineId;
    }

    public String getIsfirstAioReg() {
        return isfirstAioReg;
    }

    public void setIsfirstAioReg(String isFirstAioReg) {
        this.isfirstAioReg = isFirstAioReg;
    }

    public String getPatientId() {
        return patientId;
    }

    public void setPatientId(String patientId) {
        this.patientId = patientId;
    }

    public int getIsParent() {
        return isParent;
    }

    public void setIsParent(int isParent) {
        this.isParent = isParent;
    }

    public String getPatientPackageId() {
        return patientPackageId;
    }

    public void setPatientPackageId(String patientPackageId) {
        this.patientPackageId = patientPackageId;
    }

    public String getUnionId() {
        return unionId;
    }

    public void setUnionId(String unionId) {
        this.unionId = unionId;
    }

    public String getCurrentLanguage() {
        return currentLanguage;
    }

    public void setCurrentLanguage(String currentLanguage) {
        this.currentLanguage = currentLanguage;
    }
}
