package com.next.main;

import com.next.bean.NE_HL;
import com.next.bean.NE_Photo;
import com.next.bean.NE_Sms;

/**
 * Adapter of the editor's object list (hlObject). The editor never creates one or attaches it to
 * hlObject, so objHL stays unset.
 */
public class NE_Adapter_HL2 {
	private NE_HL objHL;
	private int bg = -111;

	public int getType() {
		return objHL.getType();
	}

	public NE_Photo getItemPhoto(int position) {
		return objHL.getListPhoto().get(position);
	}

	public String getItemStr(int position) {
		return objHL.getListStr().get(position);
	}

	public NE_Sms getItemSms(int position) {
		return objHL.getListSms().get(position);
	}

	public NE_HL getObjHLFuns() {
		return objHL;
	}

	/**
	 * Background drawable of the items; -111 = none.
	 */
	public void setBg(int bg) {
		this.bg = bg;
	}
}
