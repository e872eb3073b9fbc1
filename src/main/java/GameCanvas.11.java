import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class GameCanvas extends Canvas implements Runnable {
	private String portalUrl = "http://portal.example/gamecms/go/jpgd";
	private final Font smallFont = Font.getFont(64, 0, 8);
	private boolean enabled = true;
	private int frame = 0;
	private int counter = 0;
	private int bulletCount;
	private int tick;
	private static int stage = 0;
	private static int levelCount = 4;
	private static int selection = 0;
	private int bannerStep;
	private Image backgroundImage3;
	private final int[] bulletXs2;
	private final int[] bulletYs2;
	private int playerX;
	private int playerY;
	private int[] angles;
	private int[] pointY;
	private boolean playerActive;
	private static int bombs;
	private int bonus;
	private int score;
	private boolean[] enemyAlive;
	private int[] bulletType2;
	private int[] bulletX2;
	private int[] bulletSpeed;
	private int[] bulletDamage;
	private int[] bulletFrame;
	private int[] bulletType3;
	private int[] bombTimer;
	private int[] bombFrame;
	private int[] bulletMinY;
	private int[] age;
	private Image[] enemyShotImages;
	private boolean[] enemyAlive2;
	private int[] enemyKind;
	private int[] enemyX;
	private int[] enemyY;
	private int[] enemyVx;
	private int[] enemyVy;
	private int[] foeScore;
	private boolean bannerShowing;

    // Moves each live enemy along the path of its type and state; enemies far off screen are dropped.
    private void updateEntities() {
        for (int y = 0; y < this.bulletType2.length; y++) {
           if (this.bulletX2[y] >= -100 && this.bulletX2[y] <= 340 && this.bulletSpeed[y] >= -100 && this.bulletSpeed[y] <= 370) {
              if (this.enemyAlive[y]) {
                 switch(this.bulletType2[y]) {
                 case 1:
                    switch(this.bulletDamage[y]) {
                    case 3:
                       this.bulletType3[y] = 0;
                       this.bulletFrame[y] = 3;
                       this.bulletX2[y] += this.bulletType3[y];
                       this.bulletSpeed[y] += this.bulletFrame[y];
                       if(this.bulletX2[y] <= 120) {
                          this.bulletX2[y] = 120;
                          this.bulletDamage[y] = 4;
                       }
                       break;
                    case 4:
                       this.bulletType3[y] = -1;
                       this.bulletFrame[y] = 2;
                       this.bulletX2[y] += this.bulletType3[y];
                       this.bulletSpeed[y] += this.bulletFrame[y];
                       if(this.bulletX2[y] <= 115) {
                          this.bulletX2[y] = 115;
                          this.bulletDamage[y] = 5;
                       }
                       break;
                    case 5:
                       this.bulletType3[y] = -2;
                       this.bulletFrame[y] = 1;
                       this.bulletX2[y] += this.bulletType3[y];
                       this.bulletSpeed[y] += this.bulletFrame[y];
                       if(this.bulletX2[y] <= 110) {
                          this.bulletX2[y] = 110;
                          this.bulletDamage[y] = 6;
                       }
                       break;
                    case 6:
                       this.bulletType3[y] = 0;
                       this.bulletFrame[y] = 3;
                       this.bulletX2[y] += this.bulletType3[y];
                       this.bulletSpeed[y] -= this.bulletFrame[y];
                       if(this.bulletSpeed[y] >= 80) {
                          this.bulletSpeed[y] = 80;
                          this.bulletDamage[y] = 7;
                       }
                       break;
                    case 7:
                       this.bulletType3[y] = -1;
                       this.bulletFrame[y] = 2;
                       this.bulletX2[y] += this.bulletType3[y];
                       this.bulletSpeed[y] -= this.bulletFrame[y];
                       if(this.bulletSpeed[y] >= 111) {
                          this.bulletSpeed[y] = 111;
                          this.bulletDamage[y] = 8;
                       }
                       break;
                    case 8:
                       this.bulletType3[y] = -2;
                       this.bulletFrame[y] = 1;
                       this.bulletX2[y] += this.bulletType3[y];
                       this.bulletSpeed[y] -= this.bulletFrame[y];
                       if(this.bulletSpeed[y] >= 116) {
                          this.bulletSpeed[y] = 116;
                          this.bulletDamage[y] = 9;
                       }
                       break;
                    case 9:
                       this.bulletType3[y] = -3;
                       this.bulletFrame[y] = 0;
                       this.bulletX2[y] += this.bulletType3[y];
                       this.bulletSpeed[y] -= this.bulletFrame[y];
                    }
                    break;
                 case 2:
                    switch(this.bulletDamage[y]) {
                    case 1:
                       this.bulletType3[y] = -2;
                       this.bulletFrame[y] = 0;
                       this.bulletX2[y] += this.bulletType3[y];
                       this.bulletSpeed[y] += this.bulletFrame[y];
                       if(this.bulletX2[y] <= 110) {
                          this.bulletX2[y] = 110;
                          this.bulletDamage[y] = 4;
                       }
                       break;
                    case 2:
                       this.bulletType3[y] = -3;
                       this.bulletFrame[y] = 0;
                       this.bulletX2[y] += this.bulletType3[y];
                       this.bulletSpeed[y] += this.bulletFrame[y];
                       if(this.bulletX2[y] <= 120) {
                          this.bulletX2[y] = 120;
                          this.bulletDamage[y] = 1;
                       }
                       break;
                    case 4:
                       this.bulletType3[y] = -1;
                       this.bulletFrame[y] = 0;
                       this.bulletX2[y] += this.bulletType3[y];
                       this.bulletSpeed[y] += this.bulletFrame[y];
                       if(this.bulletX2[y] <= 105) {
                          this.bulletX2[y] = 105;
                          this.bulletDamage[y] = 7;
                       }
                       break;
                    case 7:
                       this.bulletType3[y] = -1;
                       this.bulletFrame[y] = 0;
                       this.bulletX2[y] += this.bulletType3[y];
                       this.bulletSpeed[y] += this.bulletFrame[y];
                       if(this.bulletX2[y] <= 103) {
                          this.bulletX2[y] = 103;
                          this.bulletDamage[y] = 8;
                       }
                       break;
                    case 8:
                       this.bulletType3[y] = 3;
                       this.bulletFrame[y] = 0;
                       this.bulletX2[y] += this.bulletType3[y];
                       this.bulletSpeed[y] += this.bulletFrame[y];
                    }
                    break;
                 case 5:
                    this.bulletType3[y] = -3;
                    this.bulletX2[y] += this.bulletType3[y];
                    break;
                 case 6:
                    this.bulletType3[y] = -2;
                    this.bulletX2[y] += this.bulletType3[y];
                    break;
                 default:
                    break;
                 case 3:
                    switch(this.bulletDamage[y]) {
                    case 2:
                       this.bulletFrame[y] = 2;
                       this.bulletSpeed[y] += this.bulletFrame[y];
                    default:
                       if(this.frame % 10 == 0) {
                          this.bulletX2[y]--;
                       }
                       break;
                    }
                    break;
                 case 4:
                    if(this.bulletX2[y] <= 180 && this.bulletDamage[y] == 2) {
                       this.bulletX2[y] = 180;
                       if(this.bulletSpeed[y] > this.playerY) {
                          this.bulletDamage[y] = 3;
                       } else if(this.bulletSpeed[y] < this.playerY) {
                          this.bulletDamage[y] = 4;
                       }
                    }else if(this.bulletX2[y] > 180) {
                       this.bulletType3[y] = -3;
                       this.bulletX2[y] += this.bulletType3[y];
                    }
                    if(this.bulletSpeed[y] > this.playerY && this.frame % 2 == 0) {
                       this.bulletDamage[y] = 3;
                       this.bulletSpeed[y]--;
                    }
                    if(this.bulletSpeed[y] < this.playerY && this.frame % 2 == 0) {
                       this.bulletDamage[y] = 4;
                       this.bulletSpeed[y]++;
                    }
                    if(this.bulletSpeed[y] == this.playerY) {
                       this.bulletDamage[y] = 0;
                    }
                    break;
                 case 7:
                    switch(this.bulletDamage[y]) {
                    case 2:
                       this.bulletType3[y] = -1;
                       this.bulletFrame[y] = 0;
                       this.bulletX2[y] += this.bulletType3[y];
                       this.bulletSpeed[y] += this.bulletFrame[y];
                       break;
                    case 4:
                       this.bulletType3[y] = 0;
                       this.bulletFrame[y] = -1;
                       this.bulletX2[y] += this.bulletType3[y];
                       this.bulletSpeed[y] += this.bulletFrame[y];
                       if(this.bulletSpeed[y] < 255) {
                          this.bulletSpeed[y] = 255;
                          this.bulletDamage[y] = 8;
                       }
                       break;
                    case 6:
                       this.bulletType3[y] = 0;
                       this.bulletFrame[y] = 1;
                       this.bulletX2[y] += this.bulletType3[y];
                       this.bulletSpeed[y] += this.bulletFrame[y];
                       if(this.bulletSpeed[y] > 65) {
                          this.bulletSpeed[y] = 65;
                          this.bulletDamage[y] = 8;
                       }
                       break;
                    case 8:
                       this.bulletType3[y] = -2;
                       this.bulletFrame[y] = 0;
                       this.bulletX2[y] += this.bulletType3[y];
                       this.bulletSpeed[y] += this.bulletFrame[y];
                    }
                    break;
                 case 8:
                    if(this.bulletDamage[y] == 2) {
                       if(this.age[y] <= 160 && this.age[y] >= 85) {
                          this.bulletType3[y] = 0;
                          this.bulletFrame[y] = 0;
                       } else {
                          this.bulletType3[y] = -1;
                          this.bulletFrame[y] = 0;
                       }
                       this.bulletX2[y] += this.bulletType3[y];
                       this.bulletSpeed[y] += this.bulletFrame[y];
                    }
                    break;
                 case 9:
                    switch(this.bulletDamage[y]) {
                    case 1:
                       this.bulletType3[y] = -2;
                       this.bulletFrame[y] = 0;
                       this.bulletX2[y] += this.bulletType3[y];
                       this.bulletSpeed[y] += this.bulletFrame[y];
                       if(this.bulletX2[y] <= 110) {
                          this.bulletX2[y] = 110;
                          this.bulletDamage[y] = 4;
                       }
                       break;
                    case 2:
                       this.bulletType3[y] = -2;
                       this.bulletFrame[y] = 0;
                       this.bulletX2[y] += this.bulletType3[y];
                       this.bulletSpeed[y] += this.bulletFrame[y];
                       if(this.bulletX2[y] <= 120) {
                          this.bulletX2[y] = 120;
                          this.bulletDamage[y] = 1;
                       }
                       break;
                    case 7:
                       this.bulletType3[y] = -1;
                       this.bulletFrame[y] = 0;
                       this.bulletX2[y] += this.bulletType3[y];
                       this.bulletSpeed[y] += this.bulletFrame[y];
                       if(this.bulletX2[y] <= 103) {
                          this.bulletX2[y] = 103;
                          this.bulletDamage[y] = 8;
                       }
                       break;
                    case 8:
                       this.bulletType3[y] = 2;
                       this.bulletFrame[y] = 0;
                       this.bulletX2[y] += this.bulletType3[y];
                       this.bulletSpeed[y] += this.bulletFrame[y];
                       break;
                    case 4:
                       this.bulletType3[y] = -1;
                       this.bulletFrame[y] = 0;
                       this.bulletX2[y] += this.bulletType3[y];
                       this.bulletSpeed[y] += this.bulletFrame[y];
                       if(this.bulletX2[y] <= 105) {
                          this.bulletX2[y] = 105;
                          this.bulletDamage[y] = 7;
                       }
                       break;
                    }
                 }
              }
           } else {
              this.enemyAlive[y] = false;
              this.bulletType2[y] = 0;
           }
        }

     }

	// Ages each live enemy and lets it fire on its type's timer.
	private void updateEffects() {
		for (int i = 0; i < this.enemyAlive.length; i++) {
			if (this.enemyAlive[i]) {
				this.age[i]++;
				switch (this.bulletType2[i]) {
				default:
					break;
				case 2:
					if (this.age[i] == 34) {
						this.foeScore = computeVelocity(this.bulletX2[i],
								this.bulletSpeed[i], this.playerX, this.playerY,
								4);
						this.addSlot(5, this.bulletX2[i] - 26, this.bulletSpeed[i],
								this.foeScore[0], this.foeScore[1]);
					}
					break;
				case 3:
					if (this.frame % 30 == 5) {
						this.foeScore = computeVelocity(this.bulletX2[i],
								this.bulletSpeed[i], this.playerX, this.playerY,
								4);
						this.addSlot(5, this.bulletX2[i] - 27, this.bulletSpeed[i],
								this.foeScore[0], this.foeScore[1]);
					}
					break;
				case 4:
					if (this.age[i] >= 24 && this.age[i] % 20 == 0) {
						this.addSlot(6, this.bulletX2[i] - 30, this.bulletSpeed[i] + 1,
								-40, -5);
						this.addSlot(6, this.bulletX2[i] - 30,
								this.bulletSpeed[i] + 11, -40, 5);
						this.addSlot(6, this.bulletX2[i] - 30, this.bulletSpeed[i] - 9,
								-20, -5);
						this.addSlot(6, this.bulletX2[i] - 30,
								this.bulletSpeed[i] + 21, -20, -5);
						this.foeScore = computeVelocity(this.bulletX2[i],
								this.bulletSpeed[i], this.playerX, this.playerY,
								4);
						this.addSlot(5, this.bulletX2[i] - 30, this.bulletSpeed[i] + 6,
								this.foeScore[0], this.foeScore[1]);
					}
					break;
				case 5:
					if (this.age[i] >= 24 && this.age[i] % 20 == 0) {
						this.addSlot(5, this.bulletX2[i] - 36, this.bulletSpeed[i] - 20,
								-40, -15);
						this.addSlot(5, this.bulletX2[i] - 19, this.bulletSpeed[i] - 20,
								-40, 15);
					}
					break;
				case 6:
					if (this.age[i] >= 24 && this.age[i] % 15 == 0) {
						this.foeScore = computeVelocity(this.bulletX2[i],
								this.bulletSpeed[i], this.playerX - 15, this.playerY,
								4);
						this.addSlot(5, this.bulletX2[i] - 34, this.bulletSpeed[i] - 23,
								this.foeScore[0], this.foeScore[1]);
						this.foeScore = computeVelocity(this.bulletX2[i],
								this.bulletSpeed[i], this.playerX, this.playerY + 9,
								4);
						this.addSlot(5, this.bulletX2[i] - 34, this.bulletSpeed[i] - 23,
								this.foeScore[0], this.foeScore[1]);
						this.foeScore = computeVelocity(this.bulletX2[i],
								this.bulletSpeed[i], this.playerX + 15, this.playerY,
								4);
						this.addSlot(5, this.bulletX2[i] - 34, this.bulletSpeed[i] - 23,
								this.foeScore[0], this.foeScore[1]);
					}
					break;
				case 7:
					if (this.bulletDamage[i] == 8 && this.age[i] % 20 == 0) {
						this.foeScore = computeVelocity(this.bulletX2[i],
								this.bulletSpeed[i], this.playerX, this.playerY,
								4);
						this.addSlot(5, this.bulletX2[i] - 16, this.bulletSpeed[i],
								this.foeScore[0], this.foeScore[1]);
					}
					if (this.bulletDamage[i] == 2 && this.age[i] % 20 == 0) {
						this.foeScore = computeVelocity(this.bulletX2[i],
								this.bulletSpeed[i], this.playerX - 15, this.playerY,
								4);
						this.addSlot(5, this.bulletX2[i] - 16, this.bulletSpeed[i],
								this.foeScore[0], this.foeScore[1]);
						this.foeScore = computeVelocity(this.bulletX2[i],
								this.bulletSpeed[i], this.playerX, this.playerY + 9,
								4);
						this.addSlot(5, this.bulletX2[i] - 16, this.bulletSpeed[i],
								this.foeScore[0], this.foeScore[1]);
						this.foeScore = computeVelocity(this.bulletX2[i],
								this.bulletSpeed[i], this.playerX + 15, this.playerY,
								4);
						this.addSlot(5, this.bulletX2[i] - 16, this.bulletSpeed[i],
								this.foeScore[0], this.foeScore[1]);
					}
					break;
				case 8:
					if (this.age[i] == 85 || this.age[i] == 125) {
						this.foeScore = computeVelocity(this.bulletX2[i],
								this.bulletSpeed[i], this.playerX - 10,
								this.playerY - 5, 4);
						this.addSlot(5, this.bulletX2[i] - 26, this.bulletSpeed[i] - 2,
								this.foeScore[0], this.foeScore[1]);
						this.addSlot(5, this.bulletX2[i] - 26, this.bulletSpeed[i] + 2,
								this.foeScore[0], this.foeScore[1]);
					}
					if (this.age[i] == 90 || this.age[i] == 130) {
						this.foeScore = computeVelocity(this.bulletX2[i] - 26,
								this.bulletSpeed[i], this.playerX - 10, this.playerY,
								4);
						this.addSlot(5, this.bulletX2[i] - 26, this.bulletSpeed[i] - 2,
								this.foeScore[0], this.foeScore[1]);
						this.addSlot(5, this.bulletX2[i] - 26, this.bulletSpeed[i] + 2,
								this.foeScore[0], this.foeScore[1]);
					}
					if (this.age[i] == 95 || this.age[i] == 135) {
						this.foeScore = computeVelocity(this.bulletX2[i],
								this.bulletSpeed[i], this.playerX - 10,
								this.playerY + 5, 4);
						this.addSlot(5, this.bulletX2[i] - 26, this.bulletSpeed[i] - 2,
								this.foeScore[0], this.foeScore[1]);
						this.addSlot(5, this.bulletX2[i] - 26, this.bulletSpeed[i] + 2,
								this.foeScore[0], this.foeScore[1]);
					}
				}
			}
		}

	}

	// Destroys an enemy: fires its parting shots, drops its item and adds its points.
	private void drawEntity(int index) {
		if (this.bulletType2[index] == 2) {
			this.foeScore = computeVelocity(this.bulletX2[index],
					this.bulletSpeed[index], this.playerX, this.playerY, 4);
			this.addSlot(5, this.bulletX2[index], this.bulletSpeed[index],
					this.foeScore[0], this.foeScore[1]);
		}

		if (this.bulletType2[index] == 3 || this.bulletType2[index] == 7) {
			if (this.bulletSpeed[index] <= this.playerY) {
				this.addSlot(5, this.bulletX2[index], this.bulletSpeed[index], -10,
						30);
				this.addSlot(5, this.bulletX2[index], this.bulletSpeed[index], -20,
						20);
				this.addSlot(5, this.bulletX2[index], this.bulletSpeed[index], -30,
						10);
			} else {
				this.addSlot(5, this.bulletX2[index], this.bulletSpeed[index], -10,
						-30);
				this.addSlot(5, this.bulletX2[index], this.bulletSpeed[index], -20,
						-20);
				this.addSlot(5, this.bulletX2[index], this.bulletSpeed[index], -30,
						-10);
			}
		}

		if (this.bulletType2[index] == 4) {
			this.foeScore = computeVelocity(this.bulletX2[index],
					this.bulletSpeed[index], this.playerX - 15, this.playerY, 4);
			this.addSlot(5, this.bulletX2[index], this.bulletSpeed[index],
					this.foeScore[0], this.foeScore[1]);
			this.foeScore = computeVelocity(this.bulletX2[index],
					this.bulletSpeed[index], this.playerX, this.playerY + 9, 4);
			this.addSlot(5, this.bulletX2[index], this.bulletSpeed[index],
					this.foeScore[0], this.foeScore[1]);
			this.foeScore = computeVelocity(this.bulletX2[index],
					this.bulletSpeed[index], this.playerX + 15, this.playerY, 4);
			this.addSlot(5, this.bulletX2[index], this.bulletSpeed[index],
					this.foeScore[0], this.foeScore[1]);
			this.foeScore = computeVelocity(this.bulletX2[index],
					this.bulletSpeed[index], this.playerX - 30, this.playerY, 4);
			this.addSlot(5, this.bulletX2[index], this.bulletSpeed[index],
					this.foeScore[0], this.foeScore[1]);
			this.foeScore = computeVelocity(this.bulletX2[index],
					this.bulletSpeed[index], this.playerX, this.playerY + 18, 4);
			this.addSlot(5, this.bulletX2[index], this.bulletSpeed[index],
					this.foeScore[0], this.foeScore[1]);
			this.foeScore = computeVelocity(this.bulletX2[index],
					this.bulletSpeed[index], this.playerX + 30, this.playerY, 4);
			this.addSlot(5, this.bulletX2[index], this.bulletSpeed[index],
					this.foeScore[0], this.foeScore[1]);
		}

		if (this.bulletType2[index] == 8) {
			this.addSlot(5, this.bulletX2[index], this.bulletSpeed[index], 20, -20);
			this.addSlot(5, this.bulletX2[index], this.bulletSpeed[index], -30, 0);
			this.addSlot(5, this.bulletX2[index], this.bulletSpeed[index], 20, 20);
			this.addSlot(5, this.bulletX2[index], this.bulletSpeed[index], 0, -30);
			this.addSlot(5, this.bulletX2[index], this.bulletSpeed[index], 0, 30);
			this.addSlot(5, this.bulletX2[index], this.bulletSpeed[index], -20, -20);
			this.addSlot(5, this.bulletX2[index], this.bulletSpeed[index], -30, 0);
			this.addSlot(5, this.bulletX2[index], this.bulletSpeed[index], -20, 20);
		}

		switch (this.bombFrame[index]) {
		case 0:
			this.fireShot(0, this.bulletX2[index], this.bulletSpeed[index]);
			break;
		case 1:
			this.fireShot(1, this.bulletX2[index], this.bulletSpeed[index]);
			break;
		case 2:
			this.fireShot(2, this.bulletX2[index], this.bulletSpeed[index]);
			break;
		case 3:
			this.fireShot(3, this.bulletX2[index], this.bulletSpeed[index]);
		}

		this.score += this.bombTimer[index];
		if (this.score > this.bulletCount) {
			this.bulletCount = this.score;
		}

		this.enemyAlive[index] = false;
		this.bulletMinY[index] = 0;
		this.bulletType2[index] = 0;
	}

	// Puts a shot into the first free of the 100 slots; positions are kept in tenths of a pixel.
	protected final void addSlot(int type, int x, int y, int vx, int vy) {
		for (int i = 0; i < 100; i++) {
			if (!this.enemyAlive2[i]) {
				this.enemyAlive2[i] = true;
				this.enemyKind[i] = type;
				this.enemyX[i] = x * 10;
				this.enemyY[i] = y * 10;
				this.enemyVx[i] = vx;
				this.enemyVy[i] = vy;
				return;
			}
		}

	}

	// Bursts, culls and collides the shots, then draws them.
	private void drawSlots(Graphics g) {
		for (int i = 0; i < 100; i++) {
			if (this.enemyAlive2[i]) {
				if (this.enemyKind[i] == 3 && this.enemyX[i] / 10 <= 40) {
					int centerX = this.enemyX[i] / 10;
					int centerY = this.enemyY[i] / 10;
					this.addSlot(5, centerX, centerY, this.bulletXs2[0] << 1,
							this.bulletYs2[0] << 1);
					this.addSlot(5, centerX, centerY, this.bulletXs2[2] << 1,
							this.bulletYs2[2] << 1);
					this.addSlot(5, centerX, centerY, this.bulletXs2[4] << 1,
							this.bulletYs2[4] << 1);
					this.addSlot(5, centerX, centerY, this.bulletXs2[6] << 1,
							this.bulletYs2[6] << 1);
					this.addSlot(5, centerX, centerY, this.bulletXs2[8] << 1,
							this.bulletYs2[8] << 1);
					this.addSlot(5, centerX, centerY, this.bulletXs2[10] << 1,
							this.bulletYs2[10] << 1);
					this.addSlot(5, centerX, centerY, this.bulletXs2[12] << 1,
							this.bulletYs2[12] << 1);
					this.addSlot(5, centerX, centerY, this.bulletXs2[14] << 1,
							this.bulletYs2[14] << 1);
					this.addSlot(5, centerX, centerY, this.bulletXs2[16] << 1,
							this.bulletYs2[16] << 1);
					this.addSlot(5, centerX, centerY, this.bulletXs2[18] << 1,
							this.bulletYs2[18] << 1);
					this.addSlot(5, centerX, centerY, this.bulletXs2[20] << 1,
							this.bulletYs2[20] << 1);
					this.addSlot(5, centerX, centerY, this.bulletXs2[22] << 1,
							this.bulletYs2[22] << 1);
					this.addSlot(5, centerX, centerY, this.bulletXs2[24] << 1,
							this.bulletYs2[24] << 1);
					this.addSlot(5, centerX, centerY, this.bulletXs2[26] << 1,
							this.bulletYs2[26] << 1);
					this.addSlot(5, centerX, centerY, this.bulletXs2[28] << 1,
							this.bulletYs2[28] << 1);
					this.addSlot(5, centerX, centerY, this.bulletXs2[30] << 1,
							this.bulletYs2[30] << 1);
					this.enemyAlive2[i] = false;
				}

				if (this.enemyX[i] / 10 < -10 || this.enemyX[i] / 10 > 250
						|| this.enemyY[i] / 10 < -10 || this.enemyY[i] / 10 > 330) {
					this.enemyAlive2[i] = false;
				} else if (this.playerActive
						&& Math.abs(this.enemyX[i] / 10 - (this.angles[0] + 30)) <= 20
						&& Math.abs(this.enemyY[i] / 10 - this.pointY[0]) <= 40) {
					if (bombs < levelCount) {
						this.bonus += 40;
					}

					this.bannerShowing = true;
					this.enemyAlive2[i] = false;
				} else if (this.enemyAlive2[i] && this.playerActive
						&& Math.abs(this.enemyX[i] / 10 - (this.playerX - 10)) <= 15
						&& Math.abs(this.enemyY[i] / 10 - (this.playerY - 10)) <= 20) {
					this.enemyAlive2[i] = false;
					this.loseLife();
				}
			}
		}

		for (int i = 0; i < 100; i++) {
			if (this.enemyAlive2[i] && this.enemyKind[i] <= 7) {
				switch (this.enemyKind[i]) {
				default:
					g.setClip(0, 0, 240, 320);
					g.drawImage(this.enemyShotImages[this.enemyKind[i]],
							this.enemyX[i] / 10, this.enemyY[i] / 10, 3);
					break;
				case 1:
					g.setClip(this.enemyX[i] / 10 - 5, this.enemyY[i] / 10 - 4, 10,
							8);
					if (this.frame % 4 < 2) {
						g.drawImage(this.enemyShotImages[1], this.enemyX[i] / 10 - 5,
								this.enemyY[i] / 10 - 4, 20);
					} else {
						g.drawImage(this.enemyShotImages[1], this.enemyX[i] / 10 - 15,
								this.enemyY[i] / 10 - 4, 20);
					}
					break;
				case 2:
					g.setClip(this.enemyX[i] / 10 - 1, this.enemyY[i] / 10 - 5, 3,
							10);
					if (this.frame % 4 < 2) {
						g.drawImage(this.enemyShotImages[2], this.enemyX[i] / 10 - 1,
								this.enemyY[i] / 10 - 5, 20);
					} else {
						g.drawImage(this.enemyShotImages[2], this.enemyX[i] / 10 - 4,
								this.enemyY[i] / 10 - 5, 20);
					}
					break;
				case 3:
					g.setClip(this.enemyX[i] / 10 - 8, this.enemyY[i] / 10 - 8, 17,
							17);
					if (this.frame % 4 < 2) {
						g.drawImage(this.enemyShotImages[3], this.enemyX[i] / 10 - 8,
								this.enemyY[i] / 10 - 8, 20);
					} else {
						g.drawImage(this.enemyShotImages[3],
								this.enemyX[i] / 10 - 25, this.enemyY[i] / 10 - 8,
								20);
					}
					break;
				case 4:
					g.setClip(this.enemyX[i] / 10 - 1, this.enemyY[i] / 10 - 5, 3,
							10);
					if (this.frame % 4 < 2) {
						g.drawImage(this.enemyShotImages[4], this.enemyX[i] / 10 - 1,
								this.enemyY[i] / 10 - 5, 20);
					} else {
						g.drawImage(this.enemyShotImages[4], this.enemyX[i] / 10 - 4,
								this.enemyY[i] / 10 - 5, 20);
					}
					break;
				case 5:
					g.setClip(this.enemyX[i] / 10 - 4, this.enemyY[i] / 10 - 4, 8,
							8);
					if (this.frame % 4 < 2) {
						g.drawImage(this.enemyShotImages[5], this.enemyX[i] / 10 - 4,
								this.enemyY[i] / 10 - 4, 20);
					} else {
						g.drawImage(this.enemyShotImages[5],
								this.enemyX[i] / 10 - 12, this.enemyY[i] / 10 - 4,
								20);
					}
					break;
				case 6:
					g.setClip(0, 0, 240, 320);
					g.drawImage(this.enemyShotImages[0], this.enemyX[i] / 10,
							this.enemyY[i] / 10, 3);
				}

				g.setClip(0, 0, 240, 320);
			}
		}

	}
}
