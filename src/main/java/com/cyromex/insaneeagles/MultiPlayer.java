/*
 * Plain mutable holder describing a two-player match. It keeps a name, eagle type and difficulty
 * level for each player, plus a match date, rewards, environment and challenge type. It has no
 * logic, so it checks no ranges and links no fields to each other.
 */
package com.cyromex.insaneeagles;

public class MultiPlayer {
	private String _player1Name;
	private int _player1EagleType;
	private int _player1DifficultyLevel;
	
	/**
	 * Player 2 has the same three fields as player 1.
	 */
	private String _player2Name;
	private int _player2EagleType;
	private int _player2DifficultyLevel;
	
	/**
	 * Kept as a String; nothing here parses it or checks its format.
	 */
	private String _matchDate;
	
	// Rewards.
	private int _xPRewards;
	/**
	 * An int with no limit applied here, separate from the XP reward.
	 */
	private int _coinRewards;
	
	// Environment
	private int _environment;
	
	/**
	 * A plain int code, like the environment; this class defines no values for either.
	 */
	private int _challengeType;
	
	public String getPlayer1Name() {
		return _player1Name;
	}
	/**
	 * Setter parameters share the field names, so this. is what reaches the field.
	 */
	public void setPlayer1Name(String _player1Name) {
		this._player1Name = _player1Name;
	}
	public int getPlayer1EagleType() {
		return _player1EagleType;
	}
	public void setPlayer1EagleType(int _player1EagleType) {
		this._player1EagleType = _player1EagleType;
	}
	public int getPlayer1DifficultyLevel() {
		return _player1DifficultyLevel;
	}
	public void setPlayer1DifficultyLevel(int _player1DifficultyLevel) {
		this._player1DifficultyLevel = _player1DifficultyLevel;
	}
	public String getPlayer2Name() {
		return _player2Name;
	}
	public void setPlayer2Name(String _player2Name) {
		this._player2Name = _player2Name;
	}
	public int getPlayer2EagleType() {
		return _player2EagleType;
	}
	public void setPlayer2EagleType(int _player2EagleType) {
		this._player2EagleType = _player2EagleType;
	}
	public int getPlayer2DifficultyLevel() {
		return _player2DifficultyLevel;
	}
	public void setPlayer2DifficultyLevel(int _player2DifficultyLevel) {
		this._player2DifficultyLevel = _player2DifficultyLevel;
	}
	public String getMatchDate() {
		return _matchDate;
	}
	public void setMatchDate(String _matchDate) {
		this._matchDate = _matchDate;
	}
	public int getXPRewards() {
		return _xPRewards;
	}
	public void setXPRewards(int _xPRewards) {
		this._xPRewards = _xPRewards;
	}
	public int getCoinRewards() {
		return _coinRewards;
	}
	public void setCoinRewards(int _coinRewards) {
		this._coinRewards = _coinRewards;
	}
	public int getEnvironment() {
		return _environment;
	}
	public void setEnvironment(int _environment) {
		this._environment = _environment;
	}
	public int getChallengeType() {
		return _challengeType;
	}
	public void setChallengeType(int _challengeType) {
		this._challengeType = _challengeType;
	}

}
