/*
 * Plain mutable holder of item counts and an attachments string. It has no logic, so any limits on
 * these values must be kept by the code that sets them.
 */
package com.cyromex.insaneeagles;

public class Inventory {
	/**
	 * The three coin magnet levels are separate counters; nothing here ties one to another.
	 */
	private int coinMagnetLevel2;
	private int coinMagnetLevel3;
	private int coinMagnetLevel4;
	private int coinMultiplier;
	private int missiles;
	private int energyJuice;
	private int jetpackFuel;
	/**
	 * A single String; this class neither checks nor parses its format.
	 */
	private String attachments;
	
	public int getCoinMagnetLevel2() {
		return coinMagnetLevel2;
	}
	public void setCoinMagnetLevel2(int coinMagnetLevel2) {
		this.coinMagnetLevel2 = coinMagnetLevel2;
	}
	public int getCoinMagnetLevel3() {
		return coinMagnetLevel3;
	}
	public void setCoinMagnetLevel3(int coinMagnetLevel3) {
		this.coinMagnetLevel3 = coinMagnetLevel3;
	}
	public int getCoinMagnetLevel4() {
		return coinMagnetLevel4;
	}
	public void setCoinMagnetLevel4(int coinMagnetLevel4) {
		this.coinMagnetLevel4 = coinMagnetLevel4;
	}
	public int getCoinMultiplier() {
		return coinMultiplier;
	}
	public void setCoinMultiplier(int coinMultiplier) {
		this.coinMultiplier = coinMultiplier;
	}
	public int getMissiles() {
		return missiles;
	}
	public void setMissiles(int missiles) {
		this.missiles = missiles;
	}
	public int getEnergyJuice() {
		return energyJuice;
	}
	public void setEnergyJuice(int energyJuice) {
		this.energyJuice = energyJuice;
	}
	public int getJetpackFuel() {
		return jetpackFuel;
	}
	public void setJetpackFuel(int jetpackFuel) {
		this.jetpackFuel = jetpackFuel;
	}
	public String getAttachments() {
		return attachments;
	}
	public void setAttachments(String attachments) {
		this.attachments = attachments;
	}
	
	
}
