/*
 * Holds the parsed switch answer. ADRequestManager uses it only when code is 200 and data is
 * present, and otherwise passes msg on as the failure text.
 */
package com.by.zhangying.adhelper.https.entity;

/**
 * Answer of the ad switch server: data holds 1 (on) or 0 (off) for tx (Tencent), csj (Pangolin)
 * and tk (the shop).
 */
public class ZYOFF {
    private int code;
    private String msg;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Field names match the JSON keys tx, csj and tk; a key missing from the answer leaves its int
     * at 0, which means off.
     */
    public static class DataBean {
        private int tx;
        private int csj;
        private int tk;

        public int getTx() {
            return tx;
        }

        public void setTx(int tx) {
            this.tx = tx;
        }

        public int getCsj() {
            return csj;
        }

        public void setCsj(int csj) {
            this.csj = csj;
        }

        public int getTk() {
            return tk;
        }

        public void setTk(int tk) {
            this.tk = tk;
        }
    }
}
