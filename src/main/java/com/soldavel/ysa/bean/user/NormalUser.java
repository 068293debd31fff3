/*
 * Holds a regular user's profile, address and validation flags, with a long id and a token.
 * toString lists all sixteen fields in declaration order, including salt and token, so printing an
 * instance puts those values into the log output. Every field is public, so any code can change
 * them directly.
 */
package com.soldavel.ysa.bean.user;

public class NormalUser {

    public long id;
    public String avatar;
    public String nickname;
    public String mobile;
    public String accout;
    public String salt;
    public String province;
    public String city;
    public String district;
    public String town;
    public String address;
    public int public_validated;
    public int account_validated;
    public int status;
    public int indexes;
    public String token;

    @Override
    public String toString() {
        return "NormalUser{" +
                "id=" + id +
                ", avatar='" + avatar + '\'' +
                ", nickname='" + nickname + '\'' +
                ", mobile='" + mobile + '\'' +
                ", accout='" + accout + '\'' +
                ", salt='" + salt + '\'' +
                ", province='" + province + '\'' +
                ", city='" + city + '\'' +
                ", district='" + district + '\'' +
                ", town='" + town + '\'' +
                ", address='" + address + '\'' +
                ", public_validated=" + public_validated +
                ", account_validated=" + account_validated +
                ", status=" + status +
                ", indexes=" + indexes +
                ", token='" + token + '\'' +
                '}';
    }
}
