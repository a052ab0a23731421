/*
 * Holds a check response: a boolean status, a message and a list of CheckResult entries. Each
 * entry names a resource, says whether it is flagged malicious and carries a result string. Both
 * classes have toString methods that print every field.
 */
package com.lorvono.master.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class VirusResult {

    private boolean status;
    private String msg;

    /**
     * Gson maps the JSON key data onto results, so the field can be renamed freely, while the
     * annotation string must match the incoming key.
     */
    @SerializedName("data")
    private List<CheckResult> results;

    public boolean isStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public List<CheckResult> getResults() {
        return results;
    }

    public void setResults(List<CheckResult> results) {
        this.results = results;
    }

    /**
     * Appends results through List.toString, which calls each CheckResult.toString, giving for
     * example VirusResult{status=true, msg='ok', results=[CheckResult{...}]}.
     */
    @Override
    public String toString() {
        return "VirusResult{" +
                "status=" + status +
                ", msg='" + msg + '\'' +
                ", results=" + results +
                '}';
    }

    public static class CheckResult {

        private String resource;
        private boolean malicious;
        private String result;

        public String getResource() {
            return resource;
        }

        public void setResource(String resource) {
            this.resource = resource;
        }

        public boolean isMalicious() {
            return malicious;
        }

        public void setMalicious(boolean malicious) {
            this.malicious = malicious;
        }

        public String getResult() {
            return result;
        }

        public void setResult(String result) {
            this.result = result;
        }

        /**
         * Unlike resource, result is printed without quotes, for example CheckResult{resource='x',
         * malicious=false, result=r}.
         */
        @Override
        public String toString() {
            return "CheckResult{" +
                    "resource='" + resource + '\'' +
                    ", malicious=" + malicious +
                    ", result=" + result +
                    '}';
        }
    }

}
