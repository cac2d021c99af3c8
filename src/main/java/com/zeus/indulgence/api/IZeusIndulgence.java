package com.zeus.indulgence.api;

public interface IZeusIndulgence {

    void setPlayingGame(boolean isPlayingGame);

    long getMaxPlayTime();

    float getMaxPayEveryTime();

    float getMaxPayAmountOfMonth();

    float getPayAmountOfMonth();

    float getPayBalanceOfMonth();

    boolean isAdult();

    int getAge();

    void setOnIndulgenceTimeListener(OnIndulgenceTimeListener onIndulgenceTimeListener);
}
