/*
 * Service that grants the user a reward when reward() is called.
 */
package com.garranex.ini.services;

public interface RewardService {
    void reward();
}
