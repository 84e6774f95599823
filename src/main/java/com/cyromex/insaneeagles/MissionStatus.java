/*
 * Mutable holder for the state of one mission, keyed by eagle type and mission id. The mission
 * data access helper fills it from MissionStatus rows and from JSON, and its properties line up
 * with that table's columns.
 */
package com.cyromex.insaneeagles;

public class MissionStatus {
	/**
	 * Together, _eagleType and _missionId pick the row that the helper's updates and deletes
	 * match.
	 */
	private int _eagleType;
	private int _missionId;
	/**
	 * An int flag rather than a boolean: the helper treats exactly 1 as complete and every other
	 * value as still open.
	 */
	private int _isComplete;
	/**
	 * The double fields are read with getDouble and written back as Double.toString text.
	 */
	private double _missionProgress;
	private int _gameRounds;
	private double _timeElapsedSeconds;
	private int _xpCount;
	private int _preyCount;
	private int _coinsSpend;
	private double _distanceCovered;
	private int _numberOfBridgesCovered;
	private double _flapWingDuration;
	private int _collectibleCount;
	
	public int getEagleType() {
		return _eagleType;
	}
	/**
	 * Setter parameters share the field names, so this. is needed in each assignment.
	 */
	public void setEagleType(int _eagleType) {
		this._eagleType = _eagleType;
	}
	public int getMissionId() {
		return _missionId;
	}
	public void setMissionId(int _missionId) {
		this._missionId = _missionId;
	}
	public int getIsComplete() {
		return _isComplete;
	}
	public void setIsComplete(int _isComplete) {
		this._isComplete = _isComplete;
	}
	public double getMissionProgress() {
		return _missionProgress;
	}
	public void setMissionProgress(double _missionProgress) {
		this._missionProgress = _missionProgress;
	}
	public int getGameRounds() {
		return _gameRounds;
	}
	public void setGameRounds(int _gameRounds) {
		this._gameRounds = _gameRounds;
	}
	public double getTimeElapsedSeconds() {
		return _timeElapsedSeconds;
	}
	public void setTimeElapsedSeconds(double _timeElapsedSeconds) {
		this._timeElapsedSeconds = _timeElapsedSeconds;
	}
	public int getXpCount() {
		return _xpCount;
	}
	public void setXpCount(int _xpCount) {
		this._xpCount = _xpCount;
	}
	public int getPreyCount() {
		return _preyCount;
	}
	public void setPreyCount(int _preyCount) {
		this._preyCount = _preyCount;
	}
	public int getCoinsSpend() {
		return _coinsSpend;
	}
	public void setCoinsSpend(int _coinsSpend) {
		this._coinsSpend = _coinsSpend;
	}
	public double getDistanceCovered() {
		return _distanceCovered;
	}
	public void setDistanceCovered(double _distanceCovered) {
		this._distanceCovered = _distanceCovered;
	}
	public int getNumberOfBridgesCovered() {
		return _numberOfBridgesCovered;
	}
	public void setNumberOfBridgesCovered(int _numberOfBridgesCovered) {
		this._numberOfBridgesCovered = _numberOfBridgesCovered;
	}
	public double getFlapWingDuration() {
		return _flapWingDuration;
	}
	public void setFlapWingDuration(double _flapWingDuration) {
		this._flapWingDuration = _flapWingDuration;
	}
	public int getCollectibleCount() {
		return _collectibleCount;
	}
	public void setCollectibleCount(int _collectibleCount) {
		this._collectibleCount = _collectibleCount;
	}
	
}
