/*
 * Holds one sub-merchant record from a seller sub-id approval query as plain strings, none of them
 * parsed or checked. Unknown JSON properties are skipped, so extra response fields do not make
 * reading fail. Lombok supplies getters plus equals, hashCode and toString over all the fields.
 * Every setter stores its argument unchanged and returns this for chaining.
 */
package com.pelbera.callbackhome.Model.PayApp.Data;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.ToString;

@JsonIgnoreProperties(ignoreUnknown=true)
@Getter
@EqualsAndHashCode @ToString
public class SellerSubIdData {
// 판매자 sub_id (하위판매자) 승인 여부 조회
    String subno; // 가맹점번호
    String subid; // 가맹점 서브아이디
    String subname; // 가맹점명
    /**
     * The approval state is kept as the raw string, so any comparison against approval values
     * happens in calling code.
     */
    String substate; // 총판 승인 여부
    String userid; // 회원 아이디
    String usertype; // 회원구분
    String phone; // 연락처
    String extphone; // 외부연락처
    /**
     * This flag is kept as a string rather than a boolean, so an absent value stays null instead
     * of turning false.
     */
    String useextphone; // 외부 연락처 사용여부
    String masterid; // 가맹점 상위 총판 아이디
    String sellername; // 가맹점 실명 닉네임
    String biztype; // 업종코드
    String compname; // 회사/가게명
    String compregno; // 사업자번호
    String compaddr; // 회사/가게주소
    /**
     * Despite its name, compbankname holds the account holder, while this field holds the bank
     * code.
     */
    String compbank; // 은행명 코드
    String compbanknum; // 계좌번호
    String compbankname; // 예금주
    String email; // 이메일
    String paytype; // 노출페이
    String reqaddr;
    String username; // 사업자명
    String docuauth; // 증명서류 상태

    /**
     * The setters are listed alphabetically rather than in field order. Each one overwrites its
     * field, null included, and returns this.
     */
    public SellerSubIdData setBiztype(String biztype) {
        this.biztype = biztype;
        return this;
    }

    public SellerSubIdData setCompaddr(String compaddr) {
        this.compaddr = compaddr;
        return this;
    }

    public SellerSubIdData setCompbank(String compbank) {
        this.compbank = compbank;
        return this;
    }

    public SellerSubIdData setCompbankname(String compbankname) {
        this.compbankname = compbankname;
        return this;
    }

    public SellerSubIdData setCompbanknum(String compbanknum) {
        this.compbanknum = compbanknum;
        return this;
    }

    public SellerSubIdData setCompname(String compname) {
        this.compname = compname;
        return this;
    }

    public SellerSubIdData setCompregno(String compregno) {
        this.compregno = compregno;
        return this;
    }

    public SellerSubIdData setDocuauth(String docuauth) {
        this.docuauth = docuauth;
        return this;
    }

    public SellerSubIdData setEmail(String email) {
        this.email = email;
        return this;
    }

    public SellerSubIdData setExtphone(String extphone) {
        this.extphone = extphone;
        return this;
    }

    public SellerSubIdData setMasterid(String masterid) {
        this.masterid = masterid;
        return this;
    }

    public SellerSubIdData setPaytype(String paytype) {
        this.paytype = paytype;
        return this;
    }

    public SellerSubIdData setPhone(String phone) {
        this.phone = phone;
        return this;
    }

    public SellerSubIdData setReqaddr(String reqaddr) {
        this.reqaddr = reqaddr;
        return this;
    }

    public SellerSubIdData setSellername(String sellername) {
        this.sellername = sellername;
        return this;
    }

    public SellerSubIdData setSubid(String subid) {
        this.subid = subid;
        return this;
    }

    public SellerSubIdData setSubname(String subname) {
        this.subname = subname;
        return this;
    }

    public SellerSubIdData setSubno(String subno) {
        this.subno = subno;
        return this;
    }

    public SellerSubIdData setSubstate(String substate) {
        this.substate = substate;
        return this;
    }

    public SellerSubIdData setUseextphone(String useextphone) {
        this.useextphone = useextphone;
        return this;
    }

    public SellerSubIdData setUserid(String userid) {
        this.userid = userid;
        return this;
    }

    public SellerSubIdData setUsername(String username) {
        this.username = username;
        return this;
    }

    public SellerSubIdData setUsertype(String usertype) {
        this.usertype = usertype;
        return this;
    }
}
