/*
 * Holds one eagle's profile, filled from an EagleProfile row plus its Inventory row, and turned to
 * and from JSON by fastjson through the getter and setter pairs. It has no logic of its own;
 * values are stored exactly as given.
 */
package com.cyromex.insaneeagles;

public class EagleProfile
{
	private int eagleType;
	private int eagleLevel;
	private int difficultyLevel;
	/**
	 * XP, coins and total score are kept as strings and written back to the database as bound
	 * text, with no parsing.
	 */
	private String xP;
	private String coins;
	private String totalSinglePlayerScore;
	private int bestSinglePlayerScoreInOneGame;
	private int energyLevel;
	/**
	 * Serialized as a nested JSON object; the reader sets a default Inventory when no inventory
	 * row exists.
	 */
	private Inventory inventory;
	private String activeAttachments;
	/**
	 * Kept as the text read from EnergyLevelLastUpdateTimeStamp and written back unchanged.
	 */
	private String energyLevelLastUpdateTimestamp;

	/**
	 * The no-argument constructor lets the reader and JSON.parseObject create an empty profile and
	 * fill it by setters.
	 */
	public EagleProfile()
	{
	}
	
	public int getEagleType()
	{
		return eagleType;
	}
	public void setEagleType(int eagleType)
	{
		this.eagleType = eagleType;
	}

	public int getEagleLevel()
	{
		return eagleLevel;
	}
	public void setEagleLevel(int eagleLevel)
	{
		this.eagleLevel = eagleLevel;
	}
	public int getDifficultyLevel()
	{
		return difficultyLevel;
	}
	public void setDifficultyLevel(int difficultyLevel)
	{
		this.difficultyLevel = difficultyLevel;
	}
	public String getXP()
	{
		return xP;
	}
	public void setXP(String xP)
	{
		this.xP = xP;
	}
	public String getCoins()
	{
		return coins;
	}
	public void setCoins(String coins)
	{
		this.coins = coins;
	}
	public String getTotalSinglePlayerScore()
	{
		return totalSinglePlayerScore;
	}
	public void setTotalSinglePlayerScore(String totalSinglePlayerScore)
	{
		this.totalSinglePlayerScore = totalSinglePlayerScore;
	}
	public int getBestSinglePlayerScoreInOneGame()
	{
		return bestSinglePlayerScoreInOneGame;
	}
	public void setBestSinglePlayerScoreInOneGame(int bestSinglePlayerScoreInOneGame)
	{
		this.bestSinglePlayerScoreInOneGame = bestSinglePlayerScoreInOneGame;
	}
    public int getEnergyLevel()
    {
        return energyLevel;
    }
    public void setEnergyLevel(int energyLevel)
    {
        this.energyLevel = energyLevel;
    }
	public Inventory getInventory()
	{
		return inventory;
	}
	public void setInventory(Inventory inventory)
	{
		this.inventory = inventory;
	}
	public String getActiveAttachments()
	{
		return activeAttachments;
	}
	public void setActiveAttachments(String activeAttachments)
	{
		this.activeAttachments = activeAttachments;
	}
	public String getEnergyLevelLastUpdateTimestamp()
	{
		return energyLevelLastUpdateTimestamp;
	}
	public void setEnergyLevelLastUpdateTimestamp(String energyLevelLastUpdateTimestamp)
	{
		this.energyLevelLastUpdateTimestamp = energyLevelLastUpdateTimestamp;
	}

}
