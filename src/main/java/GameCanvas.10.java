import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Main game canvas - handles rendering, game loop, and core gameplay
 */
public final class GameCanvas extends Canvas implements Runnable {

    private String portalUrl = "http://portal.example/gamecms/go/jpgd";
    private final Font font = Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_PLAIN, Font.SIZE_SMALL);
    private Boss boss;
    private boolean firstRun = true;
    private int phase = 0;
    private int frameCount = 0;     // 帧计数器（动画闪烁用）
    private int selectedIndex = 0;
    private int timer = 0;
    private int scrollX;
    private int scrollY;
    private static int volume = 4;
    private static int difficulty = 0;
    private static int soundMode = 1;

    private final int[] bossHitWidth;
    private final int[] bossHitHeight;
    private static Image bulletImage;
    private static Image smallBulletImage;
    private static Image[] laserImages = new Image[4];
    private static Image laserHeadImage;
    private static Image bombImage;
    private int bombEffect;
    private int playerX;
    private int playerY;
    private boolean playerAlive;
    private int playerFrame;
    private static int lives;
    private static int bombs;
    private int invincibleTimer;    // 无敌计时器
    private int weaponType;
    private int weaponLevel;
    private int[] bulletSlots;
    private int[] bulletX;          // 子弹 X 位置（像素值 * 10）
    private int[] bulletY;          // 子弹 Y 位置（像素值 * 10）
    private int[] bulletSpeedX;
    private int[] bulletSpeedY;
    private boolean[] bulletActive;
    private int[] bulletKind;
    private int laserLength;
    private boolean[] enemyVisible;
    private int[] enemyKind;
    private int[] enemyX;
    private int[] enemyY;
    private int[] enemySpeed;
    private int[] enemyWidth;
    private int[] enemyHeight;
    private int[] enemyHp;
    private int[] enemyScore;
    private int[] enemyPattern;
    private int[] enemyDeathTimer;
    private int[] enemyTick;
    private boolean[] enemyBulletActive;
    private int stage;
    private boolean scriptLoaded;
    private int[] script;
    private int scriptIndex;
    private boolean scriptFinished;
    private boolean waitingForBoss;
    private boolean infiniteLives;

    /**
     * 使用炸弹：获得短暂无敌并清除敌方子弹
     */
    private void useBomb() {
        if (bombs > 0 && playerAlive) {
            invincibleTimer = 30;
            bombEffect = 1;
            bombs--;
            for (int i = 0; i < 100; i++) {
                enemyBulletActive[i] = false;
            }

            switch (weaponType) {
                case 0:
                case 1:
                case 2:
                    fireBullet(5, 50, 0, 160, 240);
                    fireBullet(5, 50, 0, 160, 160);
                    fireBullet(5, 50, 0, 160, 80);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * 玩家损失时的处理（仅在无敌时间结束后）
     */
    private void checkPlayerDeath() {
        if (invincibleTimer <= 0) {
            if (!infiniteLives) {
                lives--;
            }
            playerAlive = false;
            weaponLevel = 1;
        }
    }

    /**
     * 绘制玩家
     */
    private void drawPlayer(Graphics g) {
        if (playerFrame < 21) {
            drawPlayerSprite(g, playerFrame, playerX, playerY);
        }
    }

    /**
     * 生成子弹，坐标以 1/10 像素存储
     */
    private void fireBullet(int bulletType, int speedX, int speedY, int x, int y) {
        if (playerAlive) {
            for (int i = 0; i < bulletSlots.length; i++) {
                if (!bulletActive[i]) {
                    bulletActive[i] = true;
                    bulletKind[i] = bulletType;
                    bulletX[i] = x * 10;
                    bulletY[i] = y * 10;
                    bulletSpeedX[i] = speedX;
                    bulletSpeedY[i] = speedY;
                    return;
                }
            }
        }
    }

    /**
     * 检查子弹碰撞并渲染子弹（核心碰撞逻辑）
     */
    private void updateAndDrawBullets(Graphics g) {
        // 激光武器：命中玩家前方同一高度上的敌机或 Boss
        if (weaponType == 2 && playerAlive) {
            for (int i = 0; i < 20; i++) {
                if (enemyVisible[i] && enemyKind[i] != 0 && enemyX[i] >= playerX && enemyX[i] >= -(enemyWidth[i] >> 1) - 4
                        && Math.abs(playerY - 10 - enemyY[i]) <= (enemyHeight[i] >> 1) + 4) {
                    laserLength = enemyX[i] - playerX - 20;
                    if (enemyHp[i] < 0) {
                        destroyEnemy(i);
                    } else {
                        enemyHp[i] -= weaponLevel;
                    }
                }
            }
            if (boss != null && boss.alive && Math.abs(playerY - boss.y) <= bossHitHeight[stage] && boss.x >= playerX) {
                laserLength = boss.x - playerX - 20;
                boss.damage(weaponLevel);
            }
        }
        for (int i = 0; i < bulletSlots.length; i++) {
            if (bulletActive[i]) {
                switch (bulletKind[i]) {
                    case 0:
                    case 1:
                    case 10:
                    case 11:
                        if (bulletY[i] / 10 < 10 || bulletX[i] / 10 > 250 || bulletY[i] / 10 > 330) {
                            bulletActive[i] = false;
                        }
                        for (int j = 0; j < 20; j++) {
                            if (enemyVisible[j] && enemyKind[j] != 0
                                    && Math.abs(bulletX[i] / 10 - enemyX[j]) <= enemyWidth[j] >> 1
                                    && Math.abs(bulletY[i] / 10 - enemyY[j]) <= enemyHeight[j] >> 1) {
                                bulletActive[i] = false;
                                if (enemyHp[j] <= 0) {
                                    destroyEnemy(j);
                                } else {
                                    enemyHp[j] -= 6;
                                }
                            }
                        }
                        if (boss != null && boss.alive && Math.abs(bulletX[i] / 10 - boss.x) <= bossHitWidth[stage]
                                && Math.abs(bulletY[i] / 10 - boss.y) <= bossHitHeight[stage]) {
                            bulletActive[i] = false;
                            boss.damage(6);
                            if (boss.defeated) {}
                        }
                        break;
                    case 3:
                        if (bulletY[i] / 10 < -18 || bulletX[i] / 10 > 258 || bulletY[i] / 10 > 338) {
                            bulletActive[i] = false;
                        }
                        for (int j = 0; j < 20; j++) {
                            if (enemyVisible[j] && enemyKind[j] != 0
                                    && Math.abs(bulletX[i] / 10 - enemyX[j]) <= enemyWidth[j] >> 1
                                    && Math.abs(bulletY[i] / 10 - enemyY[j]) <= enemyHeight[j] >> 1) {
                                bulletActive[i] = false;
                                if (enemyHp[j] <= 0) {
                                    destroyEnemy(j);
                                } else {
                                    enemyHp[j] -= 30;
                                }
                            }
                        }
                        if (boss != null && boss.alive && Math.abs(bulletX[i] / 10 - boss.x) <= bossHitWidth[stage]
                                && Math.abs(bulletY[i] / 10 - boss.y) <= bossHitHeight[stage]) {
                            bulletActive[i] = false;
                            boss.damage(60);
                            if (boss.defeated) {}
                        }
                        break;
                    case 4:
                        // 穿透弹：命中后不消失
                        if (bulletY[i] / 10 < -14 || bulletX[i] / 10 > 277 || bulletY[i] / 10 > 334) {
                            bulletActive[i] = false;
                        }
                        for (int j = 0; j < 20; j++) {
                            if (enemyVisible[j] && enemyKind[j] != 0
                                    && Math.abs(bulletX[i] / 10 - enemyX[j]) <= enemyWidth[j] >> 1
                                    && Math.abs(bulletY[i] / 10 - enemyY[j]) <= enemyHeight[j] >> 1) {
                                if (enemyHp[j] <= 0) {
                                    destroyEnemy(j);
                                } else {
                                    enemyHp[j] -= 15;
                                }
                            }
                        }
                        if (boss != null && boss.alive && Math.abs(bulletX[i] / 10 - boss.x) <= bossHitWidth[stage]
                                && Math.abs(bulletY[i] / 10 - boss.y) <= bossHitHeight[stage]) {
                            boss.damage(60);
                            if (boss.defeated) {}
                        }
                        break;
                    case 5:
                        // 炸弹：伤害所有敌机
                        if (bulletY[i] / 10 < -10 || bulletX[i] / 10 > 290 || bulletY[i] / 10 > 330) {
                            bulletActive[i] = false;
                        }
                        for (int j = 0; j < 20; j++) {
                            if (enemyVisible[j] && enemyKind[j] != 0) {
                                if (enemyHp[j] <= 0) {
                                    destroyEnemy(j);
                                } else {
                                    enemyHp[j] -= 30;
                                }
                            }
                            if (boss != null && boss.alive && Math.abs(bulletY[i] / 10 - boss.y) <= bossHitHeight[stage] + 50
                                    && frameCount % 5 == 0) {
                                boss.damage(3);
                            }
                        }
                        break;
                    default:
                        break;
                }
            }
        }
        if (weaponType == 2 && playerAlive) {
            int segments = laserLength / 10 + 1;
            for (int j = 0; j < segments; j++) {
                if (frameCount % 4 < 4) {
                    switch (weaponLevel) {
                        case 1:
                            g.setClip(playerX + 28, playerY, 250, 6);
                            g.drawImage(laserImages[0], playerX + 28 + 10 * (j - 1), playerY, 20);
                            break;
                        case 2:
                            g.setClip(playerX + 28, playerY, 250, 10);
                            g.drawImage(laserImages[1], playerX + 28 + 10 * (j - 1), playerY, 20);
                            break;
                        case 3:
                            g.setClip(playerX + 28, playerY, 250, 16);
                            g.drawImage(laserImages[2], playerX + 28 + 10 * (j - 1), playerY, 20);
                            break;
                        case 4:
                            g.setClip(playerX + 28, playerY, 250, 24);
                            g.drawImage(laserImages[3], playerX + 28 + 10 * (j - 1), playerY, 20);
                            break;
                        default:
                            break;
                    }
                }
            }
            g.setClip(0, 0, 240, 240);
            if (frameCount % 4 < 2) {
                g.drawImage(laserHeadImage, playerX + 10 * (segments + 1), playerY - 10, 3);
            }
        }
        for (int i = 0; i < bulletSlots.length; i++) {
            if (bulletActive[i]) {
                switch (bulletKind[i]) {
                    case 0:
                        g.setClip(0, 0, 240, 320);
                        g.drawImage(bulletImage, bulletX[i] / 10, bulletY[i] / 10, 3);
                        break;
                    case 1:
                        g.setClip(0, 0, 240, 320);
                        g.drawImage(bulletImage, bulletX[i] / 10, bulletY[i] / 10, 3);
                        break;
                    case 3:
                        g.setClip(bulletX[i] / 10 - 18, bulletY[i] / 10 - 18, 37, 37);
                        if (Math.abs(bulletSpeedX[i]) > bulletSpeedY[i] && bulletSpeedY[i] < 0) {
                            g.drawImage(null, bulletX[i] / 10 - 18, bulletY[i] / 10 - 18, 20);
                        }
                        if (Math.abs(bulletSpeedX[i]) > bulletSpeedY[i] && bulletSpeedY[i] > 0) {
                            g.drawImage(null, bulletX[i] / 10 - 18, bulletY[i] / 10 - 37 - 18, 20);
                        }
                        if (bulletSpeedY[i] == 0) {
                            g.drawImage(null, bulletX[i] / 10 - 18, bulletY[i] / 10 - 74 - 18, 20);
                        }
                        break;
                    case 4:
                        if (bulletSpeedY[i] == 0 && bulletSpeedX[i] > 0) {
                            if (frameCount % 4 < 2) {
                                g.setClip(bulletX[i] / 10 - 37, bulletY[i] / 10 - 23, 74, 46);
                                g.drawImage(null, bulletX[i] / 10 - 37, bulletY[i] / 10 - 23, 20);
                            } else {
                                g.setClip(bulletX[i] / 10 - 37, bulletY[i] / 10 - 19, 74, 38);
                                g.drawImage(null, bulletX[i] / 10 - 37, bulletY[i] / 10 - 103 - 19, 20);
                            }
                        }
                        if (bulletSpeedX[i] > 0 && bulletSpeedY[i] < 0) {
                            g.setClip(bulletX[i] / 10 - 10, bulletY[i] / 10 - 14, 21, 28);
                            g.drawImage(null, bulletX[i] / 10 - 10 - 53, bulletY[i] / 10 - 14 - 47, 20);
                        }
                        if (bulletSpeedX[i] > 0 && bulletSpeedY[i] > 0) {
                            g.setClip(bulletX[i] / 10 - 10, bulletY[i] / 10 - 14, 21, 28);
                            g.drawImage(null, bulletX[i] / 10 - 53 - 10, bulletY[i] / 10 - 28 - 14 - 47, 20);
                        }
                        if (bulletSpeedY[i] == 0 && bulletSpeedX[i] < 0) {
                            g.setClip(bulletX[i] / 10 - 15, bulletY[i] / 10 - 5, 30, 13);
                            g.drawImage(null, bulletX[i] / 10 - 15, bulletY[i] / 10 - 46 - 5, 20);
                        }
                        if (bulletSpeedX[i] < 0 && bulletSpeedY[i] < 0) {
                            g.setClip(bulletX[i] / 10 - 10, bulletY[i] / 10 - 14, 21, 28);
                            g.drawImage(null, bulletX[i] / 10 - 10 - 30, bulletY[i] / 10 - 48 - 14, 20);
                        }
                        if (bulletSpeedX[i] < 0 && bulletSpeedY[i] > 0) {
                            g.setClip(bulletX[i] / 10 - 10, bulletY[i] / 10 - 14, 21, 28);
                            g.drawImage(null, bulletX[i] / 10 - 10 - 30, bulletY[i] / 10 - 48 - 28 - 14, 20);
                        }
                        break;
                    case 5:
                        g.setClip(0, 0, 240, 320);
                        if (frameCount % 4 < 2) {
                            g.drawImage(bombImage, bulletX[i] / 10, bulletY[i] / 10 + 160, 3);
                            break;
                        }
                        g.drawImage(bombImage, bulletX[i] / 10, bulletY[i] / 10 - 160, 3);
                        break;
                    case 10:
                    case 11:
                        g.setClip(bulletX[i] / 10 - 7, bulletY[i] / 10 - 2, 14, 5);
                        if (frameCount % 4 < 2) {
                            g.drawImage(smallBulletImage, bulletX[i] / 10 - 7, bulletY[i] / 10 - 2, 20);
                            break;
                        }
                        g.drawImage(smallBulletImage, bulletX[i] / 10 - 7, bulletY[i] / 10 - 5 - 2, 20);
                        break;
                    default:
                        break;
                }
            }
        }
        g.setClip(0, 0, 240, 320);
    }

    /**
     * 执行脚本内容：首次调用时载入当前关卡的波次脚本，之后每次执行一条
     */
    private void runScript() {
        if (!scriptLoaded) {
            switch (stage) {
                case 1:
                    script = new int[]{16, 0, 2, 0, 3, 0, 2, 0, 5, 0, 2, 0, 0, 0, 2, 0, 0, 13, 0, 0, 0, 2, 0, 0, 14, 0, 0, 0, 0, 2, 5, 0, 0, 15, 0, 0, 2, 0, 0, 5, 0, 0, 2, 0, 3, 0, 0, 0, 2, 0, 5, 0, 0, 0, 2, 0, 0, 13, 0, 0, 0, 2, 0, 0, 14, 0, 0, 0, 0, 2, 5, 0, 0, 15, 0, 0, 14, 0, 0, 0, 0};
                    scriptLoaded = true;
                    return;
                case 2:
                    script = new int[]{16, 0, 2, 0, 4, 6, 0, 2, 0, 0, 5, 0, 0, 0, 2, 0, 0, 6, 0, 0, 4, 0, 0, 2, 0, 0, 6, 0, 0, 2, 5, 0, 0, 4, 0, 6, 2, 0, 0, 6, 16, 0, 2, 0, 4, 0, 0, 2, 0, 0, 5, 0, 0, 0, 2, 0, 0, 6, 0, 0, 4, 0, 0, 2, 0, 0, 6, 0, 0, 2, 5, 0, 0, 4, 0, 0, 2, 0, 0, 6, 0};
                    scriptLoaded = true;
                    return;
                case 3:
                    script = new int[]{16, 0, 2, 0, 4, 0, 0, 2, 0, 0, 5, 0, 0, 0, 2, 0, 0, 4, 0, 0, 4, 0, 0, 2, 0, 0, 8, 0, 0, 2, 5, 0, 0, 4, 0, 0, 2, 0, 0, 5, 0, 0, 2, 0, 4, 0, 0, 2, 0, 0, 5, 0, 0, 0, 2, 0, 0, 4, 0, 0, 7, 0, 0, 2, 0, 0, 8, 0, 0, 2, 5, 0, 0, 4, 0, 0, 9, 9, 9, 0, 0};
                    scriptLoaded = true;
                    return;
                case 4:
                    script = new int[]{16, 0, 11, 0, 4, 0, 0, 11, 0, 0, 5, 0, 0, 0, 11, 0, 0, 4, 0, 0, 5, 0, 0, 11, 0, 0, 2, 0, 0, 4, 0, 0, 0, 10, 0, 0, 2, 0, 0, 5, 10, 0, 5, 0, 0, 0, 11, 0, 0, 0, 5, 0, 0, 0, 11, 0, 0, 2, 0, 0, 4, 0, 0, 10, 0, 0, 0, 0, 10, 0, 11, 0, 0, 4, 0, 0, 5, 4, 11, 0, 0};
                    scriptLoaded = true;
                    return;
                default:
                    script = null;
                    return;
            }
        }

        spawnWave(script[scriptIndex]);

        if (scriptIndex >= script.length - 1) {
            if (boss == null && !waitingForBoss) {
                scriptFinished = true;
                return;
            }
        } else {
            ++scriptIndex;
        }
    }

    /**
     * 生成敌机
     *
     * @param enemyType 敌机类型
     * @param posX      X位置
     * @param posY      Y位置
     * @param biexue    速度参数
     * @param zouwei    敌机行为模式
     */
    private void spawnEnemy(int enemyType, int posX, int posY, int biexue, int zouwei) {
        int[] diji_xx = new int[]{0, 52, 77, 59, 100, 29, 33, 32, 32, 25};
        int[] diji_yy = new int[]{0, 32, 114, 42, 65, 35, 58, 56, 56, 45};
        int[] chuhuitime = new int[]{0, 100, 150, 100, 100, 100, 1000, 2000, 500, 150};
        int[] haculi = new int[]{0, 2, 2, 20, 20, 20, 24, 50, 30, 2};
        for (int _i = 0; _i < 20; _i++) {
            if (enemyKind[_i] == 0 && enemyDeathTimer[_i] >= 18) {
                enemyVisible[_i] = true;
                enemyDeathTimer[_i] = 99;
                enemyKind[_i] = enemyType;
                enemySpeed[_i] = biexue;
                enemyWidth[_i] = diji_yy[enemyType];
                enemyHeight[_i] = diji_xx[enemyType];
                enemyScore[_i] = chuhuitime[enemyType];
                enemyHp[_i] = haculi[enemyType];
                enemyX[_i] = posX;
                enemyY[_i] = posY;
                enemyPattern[_i] = zouwei;
                enemyTick[_i] = 0;

                return;
            }
        }
    }

    /**
     * 生成使用默认行为模式的敌机
     */
    private void spawnEnemyDefault(int enemyType, int posX, int posY, int biexue) {
        spawnEnemy(enemyType, posX, posY, biexue, 99);
    }

    /**
     * 生成指定行为模式的敌机
     */
    private void spawnEnemyWithPattern(int enemyType, int posX, int posY, int biexue, int moluzhi) {
        spawnEnemy(enemyType, posX, posY, biexue, moluzhi);
    }

    /**
     * 执行游戏剧情波次指令，生成对应的敌机组合（0=无）
     *
     * @param wave 波次编号
     */
    private void spawnWave(int wave) {
        switch (wave) {
            case 0:
                return;
            case 1:
                spawnEnemyWithPattern(1, 60, -15, 3, 1);
                spawnEnemyWithPattern(1, 60, -35, 3, 2);
                spawnEnemyWithPattern(1, 60, -55, 3, 3);
                return;
            case 2:
                spawnEnemyDefault(2, 260, 64, 2);
                spawnEnemyDefault(2, 270, 192 - 64, 2);
                spawnEnemyDefault(2, 260, 192, 2);
                spawnEnemyDefault(2, 270, 192 + 64, 2);
                return;
            case 3:
                spawnEnemyDefault(3, 300 - 180, -95, 2);
                spawnEnemyDefault(3, 300 - 120, 0, 2);
                return;
            case 4:
                spawnEnemyDefault(4, 260, 106, 2);
                spawnEnemyDefault(4, 260, 212, 2);
                return;
            case 5:
                spawnEnemyWithPattern(5, 290, 60, 2, 0);
                spawnEnemyWithPattern(5, 259, 160, 2, 0);
                spawnEnemyWithPattern(5, 290, 260, 2, 0);
                return;
            case 6:
                spawnEnemyDefault(6, 300, 320, 2);
                return;
            case 7:
                spawnEnemyDefault(7, 260, 70, 2);
                spawnEnemyDefault(7, 260, 250, 2);
                return;
            case 8:
                spawnEnemyDefault(8, 280, 80, 2);
                spawnEnemyDefault(8, 280, 240, 2);
                return;
            case 9:
                spawnEnemyDefault(7, 180, -20, 6);
                spawnEnemyDefault(7, 180, 340, 4);
                return;
            case 10:
                spawnEnemyDefault(8, 280, 80, 2);
                spawnEnemyDefault(8, 300, 160, 2);
                spawnEnemyDefault(8, 280, 240, 2);
                return;
            case 11:
                spawnEnemyDefault(2, 320, 60, 2);
                spawnEnemyDefault(2, 280, 110, 2);
                spawnEnemyDefault(2, 250, 160, 2);
                spawnEnemyDefault(2, 280, 210, 2);
                spawnEnemyDefault(2, 320, 260, 2);
                return;
            case 12:
                spawnEnemyDefault(7, 260, 106, 2);
                spawnEnemyDefault(7, 260, 212, 2);
                spawnEnemyDefault(7, 290, 106, 2);
                spawnEnemyDefault(7, 290, 212, 2);
                return;
            case 13:
                spawnEnemyDefault(3, 120, -95, 2);
                spawnEnemyDefault(3, 180, 0, 2);
                return;
            case 14:
                spawnEnemyDefault(3, 120, -95, 2);
                spawnEnemyDefault(3, 180, 0, 2);
                return;
            case 15:
                spawnEnemyDefault(3, 120, -95, 2);
                spawnEnemyDefault(3, 180, 0, 2);
                return;
            case 16:
                spawnEnemyWithPattern(9, 260, 106, 2, (weaponType + 1) % 3 + 1);
                spawnEnemyWithPattern(9, 260, 212, 2, (weaponType + 2) % 3 + 1);
                break;
            default:
                break;
        }
    }
}
