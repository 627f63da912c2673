/*
 * Carries a flat record about a doctor as mutable JavaBeans-style properties. Each private field
 * has a matching getter, and a setter that stores the argument unchanged, with no validation,
 * copying or derived values. Nothing in the class links fields to one another, so callers must
 * keep related ones, such as age and birthday or id and userId, consistent themselves. With no
 * declared constructor, only the implicit no-arg one exists, so a fresh instance holds Java
 * defaults: null strings, zero numbers and false. A reader cannot tell an unset number from a real
 * zero.
 */
package com.quaretor.hk.member.sdk.model;

public class DoctorInfoBean {

    private String id;
    private String name;
    private String gender;
    /**
     * Age is kept as a String and birthday below as a long, and neither is computed from the
     * other, so setting one leaves the other as it was.
     */
    private String age;
    private String createdBy;
    /**
     * This and the other long time fields below are stored exactly as given; the class applies no
     * unit or time zone, and 0 is also what an unset field reads.
     */
    private long creationDate;
    private String lastUpdatedBy;
    private long lastUpdatedDate;
    private String hospital;
    private String jobTitle;
    private String sectionOfficeName;
    /**
     * Level and practiceYear are plain ints with no range check; a never-set value reads as 0, the
     * same as a stored zero.
     */
    private int level;
    private int practiceYear;
    private String location;
    /**
     * A String rather than a boolean, so whatever flag text the caller stores is returned verbatim
     * and nothing here interprets it.
     */
    private String allowOrder;
    private String tel;
    private String emergencyContactTel;
    private String emergencyContact;
    private String contactAddr;
    /**
     * Held as an int while id is a String; the two are stored separately and neither is derived
     * from the other.
     */
    private int userId;
    private String accountStatus;
    private String birthplace;
    private String description;
    private String nature;
    private String language;
    /**
     * A double, so decimal amounts may not be exact and callers inherit binary rounding; for
     * example 0.1 + 0.2 yields 0.30000000000000004 rather than 0.3.
     */
    private double amount;
    private String headImg;
    /**
     * Both status fields, like accountStatus, are free-form strings with no set of allowed values
     * enforced here.
     */
    private String doctorStatus;
    private String onlineStatus;
    private long onlineTime;
    private long scheduleTime;
    private long todayOnlineTime;
    private String sectionOfficeId;
    private long birthday;
    private String sectionOfficeTel;
    private long lateEarlyTime;
    /**
     * False until setFavorite(true) is called.
     */
    private boolean favorite;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getGender() {
        return gender;
    }

    public String getAge() {
        return age;
    }

    public String getCreatedBy() {
        return createdBy;
    }

    public long getCreationDate() {
        return creationDate;
    }

    public String getLastUpdatedBy() {
        return lastUpdatedBy;
    }

    public long getLastUpdatedDate() {
        return lastUpdatedDate;
    }

    public String getHospital() {
        return hospital;
    }

    public String getJobTitle() {
        return jobTitle;
    }

    public String getSectionOfficeName() {
        return sectionOfficeName;
    }

    public int getLevel() {
        return level;
    }

    public int getPracticeYear() {
        return practiceYear;
    }

    public String getLocation() {
        return location;
    }

    public String getAllowOrder() {
        return allowOrder;
    }

    public String getTel() {
        return tel;
    }

    public String getEmergencyContactTel() {
        return emergencyContactTel;
    }

    public String getEmergencyContact() {
        return emergencyContact;
    }

    public String getContactAddr() {
        return contactAddr;
    }

    public int getUserId() {
        return userId;
    }

    public String getAccountStatus() {
        return accountStatus;
    }

    public String getBirthplace() {
        return birthplace;
    }

    public String getDescription() {
        return description;
    }

    public String getNature() {
        return nature;
    }

    public String getLanguage() {
        return language;
    }

    public double getAmount() {
        return amount;
    }

    public String getHeadImg() {
        return headImg;
    }

    public String getDoctorStatus() {
        return doctorStatus;
    }

    public String getOnlineStatus() {
        return onlineStatus;
    }

    public long getOnlineTime() {
        return onlineTime;
    }

    public long getScheduleTime() {
        return scheduleTime;
    }

    public long getTodayOnlineTime() {
        return todayOnlineTime;
    }

    public String getSectionOfficeId() {
        return sectionOfficeId;
    }

    public long getBirthday() {
        return birthday;
    }

    public String getSectionOfficeTel() {
        return sectionOfficeTel;
    }

    public long getLateEarlyTime() {
        return lateEarlyTime;
    }

    /**
     * Uses the is prefix that JavaBeans applies to primitive boolean properties, so introspection
     * reports a property named favorite; renaming this to getFavorite changes how bean-based code
     * finds it.
     */
    public boolean isFavorite() {
        return favorite;
    }

    /**
     * Like every setter here, stores the reference as passed, so null is accepted and later
     * returned by the getter.
     */
    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public void setCreatedBy(String createdBy) {
        this.createdBy = createdBy;
    }

    public void setCreationDate(long creationDate) {
        this.creationDate = creationDate;
    }

    public void setLastUpdatedBy(String lastUpdatedBy) {
        this.lastUpdatedBy = lastUpdatedBy;
    }

    public void setLastUpdatedDate(long lastUpdatedDate) {
        this.lastUpdatedDate = lastUpdatedDate;
    }

    public void setHospital(String hospital) {
        this.hospital = hospital;
    }

    public void setJobTitle(String jobTitle) {
        this.jobTitle = jobTitle;
    }

    public void setSectionOfficeName(String sectionOfficeName) {
        this.sectionOfficeName = sectionOfficeName;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setPracticeYear(int practiceYear) {
        this.practiceYear = practiceYear;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public void setAllowOrder(String allowOrder) {
        this.allowOrder = allowOrder;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public void setEmergencyContactTel(String emergencyContactTel) {
        this.emergencyContactTel = emergencyContactTel;
    }

    public void setEmergencyContact(String emergencyContact) {
        this.emergencyContact = emergencyContact;
    }

    public void setContactAddr(String contactAddr) {
        this.contactAddr = contactAddr;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public void setAccountStatus(String accountStatus) {
        this.accountStatus = accountStatus;
    }

    public void setBirthplace(String birthplace) {
        this.birthplace = birthplace;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setNature(String nature) {
        this.nature = nature;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }

    public void setDoctorStatus(String doctorStatus) {
        this.doctorStatus = doctorStatus;
    }

    public void setOnlineStatus(String onlineStatus) {
        this.onlineStatus = onlineStatus;
    }

    public void setOnlineTime(long onlineTime) {
        this.onlineTime = onlineTime;
    }

    public void setScheduleTime(long scheduleTime) {
        this.scheduleTime = scheduleTime;
    }

    public void setTodayOnlineTime(long todayOnlineTime) {
        this.todayOnlineTime = todayOnlineTime;
    }

    public void setSectionOfficeId(String sectionOfficeId) {
        this.sectionOfficeId = sectionOfficeId;
    }

    public void setBirthday(long birthday) {
        this.birthday = birthday;
    }

    public void setSectionOfficeTel(String sectionOfficeTel) {
        this.sectionOfficeTel = sectionOfficeTel;
    }

    public void setLateEarlyTime(long lateEarlyTime) {
        this.lateEarlyTime = lateEarlyTime;
    }

    public void setFavorite(boolean favorite) {
        this.favorite = favorite;
    }
}
