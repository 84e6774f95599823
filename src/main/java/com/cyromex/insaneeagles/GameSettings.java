/*
 * Holds the player's settings for copying between the GameSettings table and JSON; each field maps
 * to one column, and fastjson reads and writes it through the getter and setter pairs.
 */
package com.cyromex.insaneeagles;

public class GameSettings {

	/**
	 * Read from and written to the graphicsQuality column, not a column named after the field.
	 */
	private int _vfxQuality;
	private int _controlMode;
	private int _cameraView;
	private double _tiltSensitivity;
	private double _touchSensitivity;
	/**
	 * The music and effect volumes map to the musicVolume and sfxVolume columns and travel as
	 * doubles.
	 */
	private double _musicVolume;
	private double _sfxVolume;

	public int getVfxQuality() {
		return _vfxQuality;
	}

	public void setVfxQuality(int _vfxQuality) {
		this._vfxQuality = _vfxQuality;
	}

	public int getControlMode() {
		return _controlMode;
	}

	public void setControlMode(int _controlMode) {
		this._controlMode = _controlMode;
	}

	public int getCameraView() {
		return _cameraView;
	}

	public void setCameraView(int _cameraView) {
		this._cameraView = _cameraView;
	}

	public double getTiltSensitivity() {
		return _tiltSensitivity;
	}

	public void setTiltSensitivity(double _tiltSensitivity) {
		this._tiltSensitivity = _tiltSensitivity;
	}

	public double getTouchSensitivity() {
		return _touchSensitivity;
	}

	public void setTouchSensitivity(double _touchSensitivity) {
		this._touchSensitivity = _touchSensitivity;
	}

	public double getMusicVolume() {
		return _musicVolume;
	}

	public void setMusicVolume(double _musicVolume) {
		this._musicVolume = _musicVolume;
	}

	public double getSfxVolume() {
		return _sfxVolume;
	}

	public void setSfxVolume(double _sfxVolume) {
		this._sfxVolume = _sfxVolume;
	}

}
