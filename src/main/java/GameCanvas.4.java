import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Image;

public final class GameCanvas extends Canvas implements Runnable {
    private String serverUrl = "http://games.example/gamecms/go/jpgd";
    private final Font font = Font.getFont(64, 0, 8);
    private MainMidlet midlet;
    private Boss nextSprite;
    private Boss saveData;
    private boolean running = true;
    private int state = 0;
    private int level = 0;
    private int frame = 0;
    private int timer = 0;
    private int phase = 0;
    private int selectedIndex = -1;
    private Image[] loadingImages = new Image[2];
    private int bulletCount;
    private int burstCount;
    private int tick;
    private static int coins = 0;
    private static int bonusMultiplier = 4;
    private static int levelCount = 4;
    private static int bonusA = 0;
    private static int startLevel = 1;
    private int bannerStep;
    private Image backgroundImage3;
    private int cursorY2;
    private static Image backgroundImage4;
    private int animTick2;
    private int playerX;
    private int playerY;
    private int bombFrame;
    private boolean playerActive;
    private int respawnTimer;
    private int spawnDelay;
    private static int lives;
    private static int bombs;
    private int bonus;
    private int score;
    private int blinkTimer;
    private int attackPattern;
    private int attackLevel;
    private int[] bulletSlots;
    private int[] bulletX;
    private int[] bulletY;
    private int[] bulletVx;
    private int[] bulletVy;
    private boolean[] bulletAlive;
    private int[] bulletType;
    private int attackDelay;
    private int blinkTimer2;
    private int bossTargetY;
    private int backgroundOffset;
    private boolean canJump;
    private boolean canFall;
    private boolean canFire;
    private boolean canMove;
    private boolean[] enemyAlive;
    private int[] bulletType2;
    private int[] bulletX2;
    private int[] bulletSpeed;
    private int[] bombX;
    private int[] bombY;
    private int[] bombFrameArr;
    private int[] bulletMinY;
    private boolean[] enemyAlive2;
    private boolean[] bulletActive;
    private int[] bulletKinds;
    private int[] bulletXs;
    private int[] bulletYs;
    private int[] dialogWidth;
    private int[] dialogHeight;
    private int[] dialogTimer;
    private int[] effectFrames;
    private int chainCount;
    private int stage;
    private int difficulty;
    private boolean fadeOut;
    private int messageTimer;
    private boolean isRotating;
    private boolean isFlipped;
    private boolean bossPending;
    static boolean firstRun = true;
    private int cheatTimer;
    private boolean aboutShown;
    private boolean animRunning;
    private int menuIndex;
    private int introFrame;
    private int introY;
    private int clipStep;
    private int bounceY;
    private boolean blinkEnabled;
    private int endingTimer;
    private int idleTimer;
    private int animPhase;
    private int buttonX;
    private long introElapsed;
    private int randomBonus;
    private int lastTick;
    private int dialogDelay;
    private int frameTimeMs;
    private int digitStep;
    private Image[] iconImages;

    public final void run() {
        int i;
        while (firstRun) {
            long startTime = System.currentTimeMillis();
            Thread.yield();
            if (running) {
                switch (state) {

                    case 8:
                        frame++;
                        if (backgroundOffset == -440) {
                            backgroundOffset = 0;
                        } else {
                            backgroundOffset--;
                        }
                        updateFrame();
                        advanceStage();
                        if (frame % 30 == 0) {
                            runScript();
                        }
                        updateEntities();
                        updateEffects();
                        updateEnemies();
                        if (isRotating && saveData == null && !bossPending) {
                            if (!isFlipped) {
                                saveData = nextSprite;
                                nextSprite = null;
                            }
                            isFlipped = true;
                        }
                        if (saveData != null && saveData.deathTimer >= 40) {
                            saveData = null;
                        }
                        if (isRotating && saveData != null) {
                            if (saveData.hitTimer > 0) {
                                saveData.hitTimer--;
                            }
                            saveData.update();
                            if (saveData.patternRunning) {
                                if (saveData.patternTick == saveData.patternLength) {
                                    saveData.patternTick = 0;
                                } else {
                                    saveData.patternTick++;
                                }
                            }
                            switch (stage) {
                                case 1:
                                    if (saveData.patternTick > 0 && saveData.patternTick < 20) {
                                        saveData.fire(0);
                                        break;
                                    } else {
                                        if (saveData.patternTick >= 60 && saveData.patternTick < 80) {
                                            saveData.fire(1);
                                            break;
                                        } else if (saveData.patternTick >= 100 && saveData.patternTick < 120) {
                                            saveData.fire(2);
                                        }
                                        break;
                                    }
                                case 2:
                                    if (saveData.patternTick > 0 && saveData.patternTick < 40) {
                                        if (saveData.patternTick % 2 == 0) {
                                            saveData.fire(3);
                                            break;
                                        }
                                    }
                                    if (saveData.patternTick >= 60 && saveData.patternTick < 80) {
                                        if (saveData.patternTick % 3 == 0) {
                                            saveData.fire(4);
                                            break;
                                        }
                                    }
                                    if (saveData.patternTick >= 120 && saveData.patternTick < 180) {
                                        saveData.fire(5);
                                    }
                                    break;
                                case 3:
                                    if (saveData.patternTick > 0 && saveData.patternTick < 60) {
                                        saveData.fire(6);
                                        break;
                                    } else if (saveData.patternTick >= 80 && saveData.patternTick < 140) {
                                        saveData.fire(7);
                                        break;
                                    } else if (saveData.patternTick >= 150 && saveData.patternTick < 200) {
                                        saveData.fire(8);
                                    }
                                    break;
                                case 4:
                                    if (saveData.patternTick >= 0 && saveData.patternTick < 20) {
                                        saveData.fire(9);
                                        break;
                                    } else if (saveData.patternTick >= 40 && saveData.patternTick < 100) {
                                        saveData.fire(10);
                                        break;
                                    } else if (saveData.patternTick >= 120 && saveData.patternTick < 180) {
                                        saveData.fire(11);
                                        break;
                                    } else if (saveData.patternTick >= 200 && saveData.patternTick < 260) {
                                        saveData.fire(11);
                                        break;
                                    } else if (saveData.patternTick >= 280 && saveData.patternTick < 360) {
                                        saveData.fire(10);
                                    }
                                    break;
                            }
                            if (saveData.hp < 0) {
                                saveData.destroy();
                            }
                        }
                        if (isRotating && saveData != null && !saveData.defeated) {
                            switch (stage) {
                                case 1:
                                    if (saveData.patternTick == 100) {
                                        spawnWave(5);
                                        break;
                                    } else {
                                        break;
                                    }
                                case 2:
                                    if (saveData.patternTick == 100 || saveData.patternTick == 200) {
                                        spawnWave(6);
                                        break;
                                    } else {
                                        break;
                                    }
                                case 3:
                                    if (saveData.patternTick % 70 == 1) {
                                        spawnWave(9);
                                        break;
                                    }
                                    break;
                                case 4:
                                    break;
                            }
                        }
                        for (i = 0; i < bulletActive.length; i++) {
                            if (bulletActive[i]) {
                                if (frame % 2 == 0) {
                                    if (effectFrames[i] >= 0) {
                                        effectFrames[i]--;
                                        switch (dialogWidth[i]) {
                                            case 1:
                                                dialogHeight[i] = -2;
                                                dialogTimer[i] = 2;
                                                if (effectFrames[i] == 0) {
                                                    dialogWidth[i] = 2;
                                                    effectFrames[i] = 4;
                                                    break;
                                                } else {
                                                    break;
                                                }
                                            case 2:
                                                dialogHeight[i] = 0;
                                                dialogTimer[i] = 3;
                                                if (effectFrames[i] == 0) {
                                                    dialogWidth[i] = 3;
                                                    effectFrames[i] = 4;
                                                    break;
                                                } else {
                                                    break;
                                                }
                                            case 3:
                                                dialogHeight[i] = 2;
                                                dialogTimer[i] = 2;
                                                if (effectFrames[i] == 0) {
                                                    dialogWidth[i] = 6;
                                                    effectFrames[i] = 4;
                                                    break;
                                                } else {
                                                    break;
                                                }
                                            case 4:
                                                dialogHeight[i] = -3;
                                                dialogTimer[i] = 0;
                                                if (effectFrames[i] == 0) {
                                                    dialogWidth[i] = 1;
                                                    effectFrames[i] = 4;
                                                    break;
                                                } else {
                                                    break;
                                                }
                                            case 7:
                                                dialogHeight[i] = -2;
                                                dialogTimer[i] = -2;
                                                if (effectFrames[i] == 0) {
                                                    dialogWidth[i] = 4;
                                                    effectFrames[i] = 4;
                                                    break;
                                                } else {
                                                    break;
                                                }
                                            case 6:
                                                dialogHeight[i] = 3;
                                                dialogTimer[i] = 0;
                                                if (effectFrames[i] == 0) {
                                                    dialogWidth[i] = 9;
                                                    effectFrames[i] = 4;
                                                    break;
                                                } else {
                                                    break;
                                                }
                                            case 9:
                                                dialogHeight[i] = 2;
                                                dialogTimer[i] = -2;
                                                if (effectFrames[i] == 0) {
                                                    dialogWidth[i] = 8;
                                                    effectFrames[i] = 4;
                                                    break;
                                                } else {
                                                    break;
                                                }
                                            case 8:
                                                dialogHeight[i] = 0;
                                                dialogTimer[i] = -3;
                                                if (effectFrames[i] == 0) {
                                                    dialogWidth[i] = 7;
                                                    effectFrames[i] = 4;
                                                    break;
                                                } else {
                                                    break;
                                                }
                                            default:
                                                break;
                                        }
                                        bulletXs[i] += dialogHeight[i];
                                        bulletYs[i] += dialogTimer[i];
                                        if (frame % 4 == 0) {
                                            bulletYs[i]++;
                                        }
                                    }
                                }
                            }
                        }
                        for (i = 0; i < bulletActive.length; i++) {
                            if (playerActive && bulletActive[i] && Math.abs(playerX - bulletXs[i]) <= 25 && Math.abs(playerY - bulletYs[i]) <= 20) {
                                switch (bulletKinds[i]) {
                                    case 0:
                                        lastTick += 10;
                                        if (attackLevel >= 4) {
                                            score += 1000;
                                            break;
                                        } else {
                                            attackLevel++;
                                            break;
                                        }
                                    case 1:
                                        lastTick += 10;
                                        if (attackPattern == 0) {
                                            if (attackLevel >= 4) {
                                                score += 1000;
                                                break;
                                            } else {
                                                attackLevel++;
                                                break;
                                            }
                                        }
                                        attackPattern = 0;
                                        break;
                                    case 2:
                                        lastTick += 10;
                                        if (attackPattern == 0) {
                                            if (attackLevel >= 4) {
                                                score += 1000;
                                                break;
                                            } else {
                                                attackLevel++;
                                                break;
                                            }
                                        }
                                        attackPattern = 0;
                                        break;
                                    case 3:
                                        lastTick += 10;
                                        if (attackPattern == 2) {
                                            if (attackLevel >= 4) {
                                                score += 1000;
                                                break;
                                            } else {
                                                attackLevel++;
                                                break;
                                            }
                                        }
                                        attackPattern = 2;
                                        break;
                                }
                                blinkTimer = 30;
                                bulletActive[i] = false;
                            }
                            if (bulletYs[i] >= 330) {
                                bulletActive[i] = false;
                            }
                        }
                        for (i = 0; i < 20; i++) {
                            if (!(bulletType2[i] == 0 || bulletType2[i] == 3 || bulletType2[i] == 7 || !enemyAlive[i])) {
                                if (playerActive && Math.abs(bulletX2[i] - (playerX - 10)) <= (bombX[i] / 2) + 15 && Math.abs(bulletSpeed[i] - (playerY - 10)) <= (bombY[i] / 2) + 15) {
                                    loseLife();
                                }
                            }
                        }
                        if (saveData != null && saveData.harmful && playerActive && Math.abs(saveData.x - playerX) <= 27 && Math.abs(saveData.y - playerY) <= 27) {
                            loseLife();
                        }
                        if (bossPending) {
                            if (timer > 0) {
                                timer--;
                            }
                            if (timer == 0) {
                                if (stage < 4) {
                                    randomBonus = calcDamage(100, 200);
                                    lastTick += calcDamage(0, 50);
                                    dialogDelay = (bonusMultiplier * 50) - (lives * 20);
                                    dialogDelay -= calcDamage(0, 40);
                                    digitStep = 0;
                                    frameTimeMs = (lastTick + randomBonus) + dialogDelay;
                                    coins += frameTimeMs / 10;
                                    changeState(12);
                                } else {
                                    changeState(13);
                                }
                                backgroundImage4 = null;
                                break;
                            }
                        }
                        break;

                    case 10:
                        if (cheatTimer > 0) {
                            cheatTimer--;
                            break;
                        }
                        break;

                    case 14:
                        chainCount++;
                        if (chainCount > 0 && chainCount <= 59) {
                            loadStageImage();
                        }
                        if (chainCount > 59) {
                            for (i = 0; i < loadingImages.length; i++) {
                                loadingImages[i] = null;
                            }
                            loadBattle();
                            changeState(8);
                        }
                        break;

                    case 23:
                        frame++;
                        if (backgroundOffset == -440) {
                            backgroundOffset = 0;
                        } else {
                            backgroundOffset--;
                        }
                        updateFrame();
                        advanceStage();
                        break;

                    case 176:
                        endingTimer++;
                        if (endingTimer >= 80) {
                            changeState(254);
                            break;
                        }
                        break;

                    case 228:
                        introFrame++;
                        if (introFrame >= 3) {
                            introFrame = 0;
                        }
                        try {
                            Thread.sleep(100);
                        } catch (Exception e) {
                        }
                        switch (animPhase) {
                            case 0:
                                introElapsed++;
                                if (buttonX >= 5) {
                                    introElapsed = 0;
                                    buttonX = 0;
                                    animPhase = 1;
                                    introFrame = 0;
                                } else {
                                    try {
                                        buttonX++;
                                        Thread.sleep(100);
                                    } catch (Exception e2) {
                                    }
                                }
                                try {
                                    Thread.sleep(30);
                                    break;
                                } catch (Exception e3) {
                                    break;
                                }
                            case 1:
                                introElapsed++;
                                if (introElapsed >= 10) {
                                    introElapsed = 0;
                                    animPhase = 2;
                                    break;
                                }
                                break;
                            case 2:
                                introY += 6;
                                if (introY >= (320 - iconImages[9].getHeight()) - 60) {
                                    introY = (320 - iconImages[9].getHeight()) - 60;
                                    animPhase = 3;
                                }
                                try {
                                    Thread.sleep(100);
                                    break;
                                } catch (Exception e4) {
                                    break;
                                }
                            case 3:
                                clipStep++;
                                if (clipStep >= 3) {
                                    clipStep = 3;
                                    animPhase = 4;
                                    break;
                                }
                                break;
                            case 4:
                                bounceY += 3;
                                if (bounceY >= 0) {
                                    bounceY = 0;
                                    blinkEnabled = true;
                                    break;
                                }
                                break;
                        }
                        break;
                    case 254:
                        blinkEnabled = true;
                        break;
                }
            }
            repaint();
            serviceRepaints();
            // keep each pass of the loop at about 30 ms
            long endTime = System.currentTimeMillis();
            long elapsed = endTime - startTime;
            if (elapsed < 30) {
                try {
                    Thread.sleep(30 - elapsed);
                } catch (Exception e5) {
                }
            }
        }
        try {
            midlet.destroyApp(false);
            midlet.notifyDestroyed();
        } catch (Exception e6) {
        }
    }

    private void releaseResources() {
        canJump = false;
        canFall = false;
        canFire = false;
        canMove = false;
    }

    protected final void hideNotify() {
        if (animRunning) {
            restoreWindow();
        }
        if (running && state != 1230) {
            menuIndex = state;
            state = 1230;
        }
        idleTimer = 8888;
        releaseResources();
    }

    public final void showNotify() {
    }

     private void loadStageImage() {
        try {
            if (backgroundImage4 != null) {
                return;
            }
            if (stage != 0) {
                backgroundImage4 = Image.createImage(new StringBuffer().append("/stage").append(stage).append(".png").toString());
            } else {
                backgroundImage4 = Image.createImage("/stage1.png");
            }
        } catch (Exception e) {
        }
    }

    private void resetProgress() {
        aboutShown = true;
        backgroundOffset = 0;
        stage = difficulty;
        score = 0;
        lives = bonusMultiplier;
        bombs = levelCount;
        attackPattern = 0;
        attackLevel = startLevel;
        bossPending = false;
        loadBattle();
    }

    private void loadBattle() {
        bossPending = false;
        running = true;
        playerActive = true;
        playerX = -20;
        playerY = 160;
        canJump = false;
        canFall = false;
        canFire = false;
        canMove = false;
        respawnTimer = 0;
        blinkTimer = 60;
        spawnDelay = 20;
        fadeOut = false;
        messageTimer = 0;
        isRotating = false;
        isFlipped = false;
        saveData = null;
        if (nextSprite == null) {
            nextSprite = new Boss(this);
        }
        for (int i = 0; i < 30; i++) {
            bulletAlive[i] = false;
        }
        for (int i = 0; i < 20; i++) {
            enemyAlive[i] = false;
            bulletType2[i] = 0;
            bulletMinY[i] = 99;
            bombFrameArr[i] = 99;
        }
        for (int i = 0; i < 100; i++) {
            enemyAlive2[i] = false;
        }
        for (int i = 0; i < 10; i++) {
            bulletActive[i] = false;
        }
    }

    private void releaseResources2() {
        nextSprite = null;
        backgroundImage4 = null;
    }

    private void updateFrame() {
        if (!playerActive && respawnTimer >= 40 && lives > 0) {
            playerActive = true;
            respawnTimer = 0;
            bombs = levelCount;
            blinkTimer = 60;
            spawnDelay = 20;
            playerX = 20;
            playerY = 160;
        }
        if (spawnDelay > 0) {
            spawnDelay--;
        }
        if (blinkTimer > 0) {
            blinkTimer--;
        }
        attackDelay--;
        if (attackDelay < 0) {
            switch (attackPattern) {
                case 0:
                    switch (attackLevel) {
                        case 1:
                            spawnBullet(1, 110, 0, playerX + 20, playerY + 3);
                            attackDelay = 5;
                            break;
                        case 2:
                            spawnBullet(1, 120, -10, playerX + 20, playerY + 3);
                            spawnBullet(1, 100, 10, playerX + 20, playerY + 3);
                            attackDelay = 5;
                            break;
                        case 3:
                            spawnBullet(1, 120, 0, playerX + 20, playerY + 3);
                            spawnBullet(1, 100, 20, playerX + 20, playerY + 3);
                            spawnBullet(1, 110, -20, playerX + 20, playerY + 3);
                            attackDelay = 5;
                            break;
                        case 4:
                            spawnBullet(1, 130, 0, playerX + 20, playerY + 3);
                            spawnBullet(1, 120, 0, playerX + 20, playerY + 3);
                            spawnBullet(1, 110, -20, playerX + 20, playerY + 3);
                            spawnBullet(1, 100, 20, playerX + 20, playerY + 3);
                            spawnBullet(1, 90, 20, playerX + 20, playerY + 3);
                            attackDelay = 4;
                            break;
                    }
                    break;
                case 1:
                    switch (attackLevel) {
                        case 1:
                            spawnBullet(1, 110, 10, playerX + 20, playerY - 10);
                            spawnBullet(1, 110, -10, playerX + 20, playerY - 10);
                            break;
                        case 2:
                            spawnBullet(1, 120, 0, playerX + 20, playerY - 10);
                            spawnBullet(1, 100, 20, playerX + 20, playerY - 10);
                            spawnBullet(1, 110, -20, playerX + 20, playerY - 10);
                            break;
                        case 3:
                            spawnBullet(1, 110, 10, playerX + 20, playerY - 10);
                            spawnBullet(1, 110, -10, playerX + 20, playerY - 10);
                            spawnBullet(1, 100, 30, playerX + 20, playerY - 10);
                            spawnBullet(1, 100, -30, playerX + 20, playerY - 10);
                            break;
                        case 4:
                            spawnBullet(1, 120, 0, playerX + 20, playerY - 10);
                            spawnBullet(1, 100, 20, playerX + 20, playerY - 10);
                            spawnBullet(1, 110, -20, playerX + 20, playerY - 10);
                            spawnBullet(1, 100, -40, playerX + 20, playerY - 10);
                            spawnBullet(1, 100, 40, playerX + 20, playerY - 10);
                            break;
                    }
                    attackDelay = 5;
                    break;
                case 2:
                    bossTargetY = (240 - playerX) + 40;
                    attackDelay = 1;
                    break;
            }
        }
        if (blinkTimer2 > 0) {
            blinkTimer2--;
        }
        for (int i = 0; i < bulletSlots.length; i++) {
            if (bulletType[i] == 3) {
                int i2 = i;
                if (animTick2 % 8 == 0) {
                    bulletVy[i2] = -bulletVy[i2];
                }
            }
            bulletX[i] = bulletX[i] + bulletVx[i];
            bulletY[i] = bulletY[i] + bulletVy[i];
        }
        if (bombs == levelCount) {
            bonus = 1;
        }
        if (bonus / 40 > 15) {
            bombs++;
            bonus = 1;
        }
        if (animTick2 > 0) {
            animTick2++;
        }
    }

}
