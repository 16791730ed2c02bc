/*
 * Holds a driver's profile: identity, city and type, license and vehicle details, and a set of
 * fields for uploaded document and photo files. Every member is a String with a plain getter and
 * setter, so no field is validated, parsed or defaulted, and an unset field reads as null. The
 * accessors are not in field order, so match them by name when adding or renaming a field.
 */
package com.tt.travel_and_driver.bean;

/**
 * 司机详细信息实体类
 */
public class DriverInfo {
    /**
     * A String, so compare ids with equals rather than ==, since two equal ids may be different
     * objects.
     */
    private String driverId;//司机id
    private String city;//司机所在城市
    /**
     * Free text; this class lists and checks no allowed values.
     */
    private String driverType;//司机类型

    /**
     * Stored exactly as given; no format check is made.
     */
    private String pinCode;//司机微信号
    private String userName;//司机姓名
    private String driverLicense;//驾驶证编号
    /**
     * This and registrationDate are free text, not a date type, so any date comparison must parse
     * them first, and no format is enforced here.
     */
    private String licenseTime;//初领时间
    /**
     * Its accessors sit near the end of the class, after peopleCarFile, not beside the other
     * license-file accessors.
     */
    private String drivingLicensePageBack;//行驶证副页
    private String vehicleType;//车型
    private String owner;//车辆所有人
    private String carType;//车辆型号
    /**
     * Plate text is kept as set; no trimming or case change is applied, so "abc" and "ABC" compare
     * as different plates.
     */
    private String carNo;//车牌号
    private String brand;//整车品牌
    private String vehicleColor;//车身颜色
    private String registrationDate;//登记日期
    /**
     * The file fields from here down hold only whatever String the caller sets. Nothing in this
     * class loads, checks or uploads a file, and an unset one reads as null.
     */
    private String cardFrontFile;//身份证正面
    private String cardBackFile;//身份证反面
    private String driverLicenseFrontFile;//驾驶证正面
    private String driverLicenseBackFile;//驾驶证反面
    private String drivingLicenseFrontFile;//行驶证正面
    private String drivingLicenseBackFile;//行驶证反面
    /**
     * Four numbered fields rather than a list, so code that walks the car photos must call each
     * getter in turn. A fifth photo would need a new field and its own accessor pair.
     */
    private String carPhotoFile1;//车辆照片
    private String carPhotoFile2;//车辆照片
    private String carPhotoFile3;//车辆照片
    private String carPhotoFile4;//车辆照片
    private String handheldCardFile;//手持身份证
    private String netcarCertificateFile;//网约车证
    private String roadTransportPermitFile;//道路运输许可证
    /**
     * The last file field. Its accessors come before drivingLicensePageBack's, brand's and
     * vehicleColor's in the class.
     */
    private String peopleCarFile;//人车合照

    public String getDriverId() {
        return driverId;
    }

    public void setDriverId(String driverId) {
        this.driverId = driverId;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getDriverType() {
        return driverType;
    }

    public void setDriverType(String driverType) {
        this.driverType = driverType;
    }

    /**
     * The userName accessors come before pinCode's, although pinCode is declared first.
     */
    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getPinCode() {
        return pinCode;
    }

    public void setPinCode(String pinCode) {
        this.pinCode = pinCode;
    }

    public String getDriverLicense() {
        return driverLicense;
    }

    public void setDriverLicense(String driverLicense) {
        this.driverLicense = driverLicense;
    }

    public String getLicenseTime() {
        return licenseTime;
    }

    public void setLicenseTime(String licenseTime) {
        this.licenseTime = licenseTime;
    }

    public String getOwner() {
        return owner;
    }

    public void setOwner(String owner) {
        this.owner = owner;
    }

    public String getCarType() {
        return carType;
    }

    public void setCarType(String carType) {
        this.carType = carType;
    }

    public String getCarNo() {
        return carNo;
    }

    public void setCarNo(String carNo) {
        this.carNo = carNo;
    }

    public String getRegistrationDate() {
        return registrationDate;
    }

    public void setRegistrationDate(String registrationDate) {
        this.registrationDate = registrationDate;
    }

    public String getCardFrontFile() {
        return cardFrontFile;
    }

    public void setCardFrontFile(String cardFrontFile) {
        this.cardFrontFile = cardFrontFile;
    }

    public String getCardBackFile() {
        return cardBackFile;
    }

    public void setCardBackFile(String cardBackFile) {
        this.cardBackFile = cardBackFile;
    }

    public String getDriverLicenseFrontFile() {
        return driverLicenseFrontFile;
    }

    public void setDriverLicenseFrontFile(String driverLicenseFrontFile) {
        this.driverLicenseFrontFile = driverLicenseFrontFile;
    }

    public String getDriverLicenseBackFile() {
        return driverLicenseBackFile;
    }

    public void setDriverLicenseBackFile(String driverLicenseBackFile) {
        this.driverLicenseBackFile = driverLicenseBackFile;
    }

    public String getDrivingLicenseFrontFile() {
        return drivingLicenseFrontFile;
    }

    public void setDrivingLicenseFrontFile(String drivingLicenseFrontFile) {
        this.drivingLicenseFrontFile = drivingLicenseFrontFile;
    }

    public String getDrivingLicenseBackFile() {
        return drivingLicenseBackFile;
    }

    public void setDrivingLicenseBackFile(String drivingLicenseBackFile) {
        this.drivingLicenseBackFile = drivingLicenseBackFile;
    }

    public String getCarPhotoFile1() {
        return carPhotoFile1;
    }

    public void setCarPhotoFile1(String carPhotoFile1) {
        this.carPhotoFile1 = carPhotoFile1;
    }

    public String getCarPhotoFile2() {
        return carPhotoFile2;
    }

    public void setCarPhotoFile2(String carPhotoFile2) {
        this.carPhotoFile2 = carPhotoFile2;
    }

    public String getCarPhotoFile3() {
        return carPhotoFile3;
    }

    public void setCarPhotoFile3(String carPhotoFile3) {
        this.carPhotoFile3 = carPhotoFile3;
    }

    public String getCarPhotoFile4() {
        return carPhotoFile4;
    }

    public void setCarPhotoFile4(String carPhotoFile4) {
        this.carPhotoFile4 = carPhotoFile4;
    }

    public String getHandheldCardFile() {
        return handheldCardFile;
    }

    public void setHandheldCardFile(String handheldCardFile) {
        this.handheldCardFile = handheldCardFile;
    }

    public String getNetcarCertificateFile() {
        return netcarCertificateFile;
    }

    public void setNetcarCertificateFile(String netcarCertificateFile) {
        this.netcarCertificateFile = netcarCertificateFile;
    }

    public String getRoadTransportPermitFile() {
        return roadTransportPermitFile;
    }

    public void setRoadTransportPermitFile(String roadTransportPermitFile) {
        this.roadTransportPermitFile = roadTransportPermitFile;
    }

    public String getPeopleCarFile() {
        return peopleCarFile;
    }

    public void setPeopleCarFile(String peopleCarFile) {
        this.peopleCarFile = peopleCarFile;
    }

    public String getDrivingLicensePageBack() {
        return drivingLicensePageBack;
    }

    public void setDrivingLicensePageBack(String drivingLicensePageBack) {
        this.drivingLicensePageBack = drivingLicensePageBack;
    }

    public String getBrand() {
        return brand;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public String getVehicleColor() {
        return vehicleColor;
    }

    public void setVehicleColor(String vehicleColor) {
        this.vehicleColor = vehicleColor;
    }

    public String getVehicleType() {
        return vehicleType;
    }

    public void setVehicleType(String vehicleType) {
        this.vehicleType = vehicleType;
    }
}
