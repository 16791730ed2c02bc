/*
 * Response model for a driver's review record. It holds a list whose entries each carry a review
 * status and reason, the driver's personal and licence details with document fields, and the
 * registered vehicle. The nesting runs four levels deep, so reading a value means chaining
 * getData().getList().get(n) and then getDriver() or getVehicle(). Every class here has getters
 * only, with no setters or value-taking constructors.
 */
package com.tt.travel_and_driver.bean;

import com.tt.travel_and_driver.base.BaseBean;

import java.util.List;

public class DriverReviewInfoBean extends BaseBean {
    /**
     * Top of the payload. It is null unless filled in, so guard getData() before going deeper.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * May be null or empty, so check both before calling get(0).
         */
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {
            /**
             * The status is a string code, and this class does not interpret it.
             */
            private String reviewStatus;
            /**
             * Stored next to the status, but nothing here ties it to any particular status value.
             */
            private String reason;
            /**
             * Driver and vehicle can each be null when an entry lacks them, so check before
             * calling their getters.
             */
            private Driver driver;
            private Vehicle vehicle;

            public String getReviewStatus() {
                return reviewStatus;
            }

            public String getReason() {
                return reason;
            }

            public Driver getDriver() {
                return driver;
            }

            public Vehicle getVehicle() {
                return vehicle;
            }

            /**
             * Driver identity and document fields. Each getter returns the stored value as is, so
             * absent strings come back null and licenseTime comes back 0.
             */
            public static class Driver {
                private String city;
                private String driverType;
                private String userName;
                private String pinCode;
                private String driverLicense;
                /**
                 * The only long field among the driver's strings. This class fixes no unit or
                 * format for it.
                 */
                private long licenseTime;
                private String cardFront;
                private String cardBack;
                private String driverLicenseFront;
                private String driverLicenseBack;
                private String drivingLicenseFront;
                private String drivingLicenseBack;
                private String drivingLicensePageBack;
                /**
                 * Four separate car photo slots, each a string with its own getter.
                 */
                private String carPhoto1;
                private String carPhoto2;
                private String carPhoto3;
                private String carPhoto4;
                private String peopleCar;
                private String handheldCard;
                private String netcarCertificate;
                private String roadTransportPermit;

                public String getCity() {
                    return city;
                }

                public String getDriverType() {
                    // Same field name and string type as driverType in LoginBean's user info.
                    return driverType;
                }

                public String getUserName() {
                    return userName;
                }

                public String getPinCode() {
                    return pinCode;
                }

                public String getDriverLicense() {
                    return driverLicense;
                }

                public long getLicenseTime() {
                    return licenseTime;
                }

                public String getCardFront() {
                    return cardFront;
                }

                public String getCardBack() {
                    return cardBack;
                }

                public String getDriverLicenseFront() {
                    return driverLicenseFront;
                }

                public String getDriverLicenseBack() {
                    return driverLicenseBack;
                }

                public String getDrivingLicenseFront() {
                    return drivingLicenseFront;
                }

                public String getDrivingLicenseBack() {
                    return drivingLicenseBack;
                }

                public String getDrivingLicensePageBack() {
                    return drivingLicensePageBack;
                }

                public String getCarPhoto1() {
                    return carPhoto1;
                }

                public String getCarPhoto2() {
                    return carPhoto2;
                }

                public String getCarPhoto3() {
                    return carPhoto3;
                }

                public String getCarPhoto4() {
                    return carPhoto4;
                }

                public String getPeopleCar() {
                    return peopleCar;
                }

                public String getHandheldCard() {
                    return handheldCard;
                }

                public String getNetcarCertificate() {
                    return netcarCertificate;
                }

                public String getRoadTransportPermit() {
                    return roadTransportPermit;
                }
            }

            /**
             * Vehicle details. certifyDateA is the only non-string field and reads as 0 when
             * absent.
             */
            public static class Vehicle {
                private String ownerName;
                private String carType;
                private String carNo;
                /**
                 * A long like licenseTime, with no unit or time zone applied here.
                 */
                private long certifyDateA;
                private String brand;
                private String vehicleColor;

                public String getOwnerName() {
                    return ownerName;
                }

                public String getCarType() {
                    return carType;
                }

                public String getCarNo() {
                    return carNo;
                }

                public long getCertifyDateA() {
                    return certifyDateA;
                }

                public String getBrand() {
                    return brand;
                }

                public String getVehicleColor() {
                    return vehicleColor;
                }
            }
        }
    }
}
