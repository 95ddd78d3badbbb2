// Stand-in for the Baidu game SDK's order, which can't be had here.
package com.baidu.platformsdk;

public class PayOrderInfo {
	public String cooperatorOrderSerial;
	public String productName;
	public long totalPriceCent;
	public String cpUid;

	public void setCooperatorOrderSerial(String cooperatorOrderSerial) {
		this.cooperatorOrderSerial = cooperatorOrderSerial;
	}

	public void setProductName(String productName) {
		this.productName = productName;
	}

	public void setTotalPriceCent(long totalPriceCent) {
		this.totalPriceCent = totalPriceCent;
	}

	/**
	 * Empty in this stub, as is setExtInfo, so neither the ratio nor the extension info reaches
	 * pay, whose order in the SDK carries both.
	 */
	public void setRatio(int ratio) {
	}

	public void setExtInfo(String extInfo) {
	}

	public void setCpUid(String cpUid) {
		this.cpUid = cpUid;
	}
}
