package com.belletia.aawork.NewNim.uikit.api.model.robot;

/**
 * Looks up the robot (bot account) behind an IM account.
 */
public interface RobotInfoProvider {

    /**
     * The robot's information, or null when the account is not a robot.
     */
    Object getRobotByAccount(String account);
}
